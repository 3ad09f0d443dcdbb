/*
 * Supplies default factory and conversion hooks for reflected functions and types. Most methods
 * hand back their argument unchanged as the wider interface type, while the create methods wrap
 * their arguments in SimpleTypeReference, PackageRef or JavaClassRef. Every method is open, so a
 * subclass can replace any hook, and renderFunctionName goes through getFunctionName.
 */
package unnamed

open class TypeRefs() {
    /**
     * The variant value is ignored.
     */
    constructor(variant: Int) : this()

    public open fun toReference(reference: FunctionReferenceBase?): ReflectedFunction? {
        return reference
    }

    public open fun createType(classifier: ClassRef, arguments: List<*>): ReflectedType {
        return SimpleTypeReference(classifier, arguments, 0)
    }

    public open fun toKTypeProjection(projection: ProjectionRef?): TypeProjection? {
        return projection
    }

    public open fun createNamedReference(clazz: Class<*>?, name: String?): DeclarationContainer {
        return PackageRef(clazz, name)
    }

    public open fun createClassReference(clazz: Class<*>?): ClassRef {
        return JavaClassRef(clazz)
    }

    public open fun getFunctionName(reference: FunctionObject?): String {
        // Reads the first generic interface of the lambda's class; a class that implements none
        // makes get(0) throw.
        val s = reference!!.javaClass.getGenericInterfaces().get(0)
        val className = s.toString()
        // drop the "kotlin.jvm.functions." prefix
        if (className.startsWith("kotlin.jvm.functions.")) {
            // 21 is the prefix length, so kotlin.jvm.functions.Function1<...> becomes
            // Function1<...>.
            return className.substring(21)
        }
        return className
    }

    public open fun toTypeVariable(typeVariable: TypeVariableRef?): TypeVariable? {
        return typeVariable
    }

    public open fun toTypeParameter(typeParameter: TypeParameterRef?): TypeParameter? {
        return typeParameter
    }

    public open fun toKTypeConstructor(typeConstructor: TypeConstructorRef?): TypeConstructor? {
        return typeConstructor
    }

    /**
     * Using or keeps the bits already set: flags 1 gives 3, and flags 2 stays 2.
     */
    public open fun copyWithFlag(type: ReflectedType?): ReflectedType {
        // same classifier and arguments, with flag bit 2 set
        val type2 = type as SimpleTypeReference?
        return SimpleTypeReference(
            (type2!!.classifier()),
            type2.arguments(),
            type2.flags or 2
        )
    }

    public open fun renderFunctionName(lambda: AbstractLambda?): String {
        return getFunctionName(lambda)
    }
}
