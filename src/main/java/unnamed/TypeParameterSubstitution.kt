/*
 * Substitutes type arguments for type parameters by position. get maps a key whose classifier is a
 * type parameter to the argument at that parameter's index. It returns null for a key that isn't a
 * type parameter, for an index out of range, and for a parameter at that index whose identity key
 * differs.
 */
package unnamed

class TypeParameterSubstitution(
    val parameters: Array<TypeParameter>,
    val arguments: Array<TypeArgument>,
    val allowsEmpty: Boolean,
) :
    TypeSubstitution() {

    init {
        val length = parameters.size
        val length2 = arguments.size
    }

    override fun allowsEmpty(): Boolean {
        return this.allowsEmpty
    }

    override fun get(key: KotlinTypeKey): TypeArgument? {
        val classifier = key.typeConstructor().classifier()
        var typeParameter: TypeParameter? = null
        if (classifier is TypeParameter) {
            typeParameter = classifier
        }
        if (typeParameter == null) {
            return null
        }
        val index: Int = typeParameter.getIndex()
        if (index < parameters.size && parameters[index].identityKey() == typeParameter.identityKey()) {
            return arguments[index]
        }
        return null
    }

    /**
     * Emptiness depends only on arguments, so a substitution with parameters but no arguments
     * counts as empty.
     */
    override fun isEmpty(): Boolean {
        return arguments.size == 0
    }
}
