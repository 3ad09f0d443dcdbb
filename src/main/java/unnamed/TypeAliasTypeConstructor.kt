/*
 * Presents a type alias as a type constructor. Supertypes come from the underlying type's
 * constructor, and parameters and built-ins from the declaration. It prints as [typealias Name].
 */
package unnamed

class TypeAliasTypeConstructor(val declaration: TypeAliasDeclaration) : ClassifierTypeConstructor {
    override fun getSupertypes(): Collection<*> = declaration.getUnderlyingType().getConstructor().getSupertypes()

    override fun getBuiltIns(): BuiltInTypes = DeclarationUtils.builtInsOf(declaration)

    override fun isDenotable(): Boolean = true

    override fun getDeclarationDescriptor(): ClassifierDeclaration = declaration

    override fun getParameters(): List<*> = declaration.typeConstructorParameters

    override fun toString(): String = "[typealias " + declaration.getName().asString() + ']'
}
