/*
 * Exposes the target's name, owning class and JVM signature through overridden properties. Calling
 * invoke passes a loader and a property proto straight to loadProperty and returns its result
 * untyped.
 */
package unnamed

// Function reference to MemberLoader.loadProperty.
class LoadPropertyReference(arity: Int) : FunctionReferenceBase(arity), Function2<MemberLoader, PropertyProto, Any?> {

    /**
     * One shared instance with arity 2, matching invoke's two parameters.
     */
    companion object {
        @JvmField
        val LOAD_PROPERTY: LoadPropertyReference = LoadPropertyReference(2)
    }

    override val name: String
        get() = "loadProperty"

    override val owner: DeclarationContainer
        get() = Reflection.factory.getKotlinClass(MemberLoader::class.java)

    override val signature: String
        get() = "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override operator fun invoke(p0: MemberLoader, p1: PropertyProto): Any? {
        return p0.loadProperty(p1)
    }
}
