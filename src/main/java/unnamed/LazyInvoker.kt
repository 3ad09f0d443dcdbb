package unnamed

// Computes a value for its source on demand; kind selects which value
class LazyInvoker(
    val source: DescriptorBase,
    val argument: Any?,
    val kind: Int
) : Function0<Any?> {
    
    /**
     * Kind 0 needs a TypeParameterBase source; any other kind needs a MemberOwner source and a
     * Substitutor argument, or the casts throw ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Simple type over the type constructor whose member scope is created lazily
                val attributes = AnnotationSet.EMPTY
                val typeConstructor = (source as TypeParameterBase).typeConstructor()
                val arguments = emptyList<Any>()
                val getScope = ScopeProvider(this, 0)
                return TypeFactory.createSimpleType(
                    LazyScope(TypeAliasScope.NO_LOCKS, getScope),
                    attributes,
                    typeConstructor,
                    arguments,
                    false
                )
            }
            else -> {
                // Substitutes every member of the source with the argument
                val destinationList = CompactSet<Any?>()
                // The unchecked cast is not checked here; a member that is not a
                // SubstitutableMember fails only when the loop reaches it.
                @Suppress("UNCHECKED_CAST")
                for (item in (source as MemberOwner).members() as Collection<SubstitutableMember>) {
                    destinationList.add(item.substitute(argument as Substitutor))
                }
                return destinationList
            }
        }
    }
}
