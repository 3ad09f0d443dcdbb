/*
 * Presents several member scopes as one by querying each scope in array order. Name sets are
 * unions of every scope's names. Function, variable and descriptor lookups merge every scope's
 * results through CollectionUtils.concat, with shortcuts for zero or one scope. Classifier lookup
 * returns a single descriptor and prefers ones that are not expect declarations.
 */
package unnamed

class ChainedMemberScope(
    private val debugName: String,
    private val scopes: Array<MemberScope>,
) : MemberScope {

    override fun getFunctionNames(): Set<Name> =
        mutableSetOf<Name>().apply { scopes.forEach { addAll(it.getFunctionNames()) } }

    /**
     * Returns the first classifier that is not an expect declaration with type parameters. If
     * every match is such an expect declaration, the first one is kept, and null is returned when
     * no scope has the name.
     */
    override fun getContributedClassifier(name: Name, location: Location): ClassifierDescriptor? {
        var result: ClassifierDescriptor? = null
        for (scope in scopes) {
            val contributedClassifier = scope.getContributedClassifier(name, location)
            if (contributedClassifier != null) {
                if (contributedClassifier is ClassifierDescriptorWithTypeParameters && contributedClassifier.isExpect) {
                    // if we can't provide better descriptor we should return first expected
                    if (result == null) {
                        result = contributedClassifier
                    }
                } else {
                    return contributedClassifier
                }
            }
        }
        return result
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean,
    ): Collection<DeclarationDescriptor> =
        when (scopes.size) {
            0 -> emptyList<DeclarationDescriptor>()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> scopes.fold<MemberScope, Collection<DeclarationDescriptor>?>(null) { acc, scope ->
                CollectionUtils.concat(acc, scope.getContributedDescriptors(kindFilter, nameFilter))
            } ?: emptySet()
        }

    override fun getClassifierNames(): Set<Name> = 
        scopes.asIterable().classifierNames()

    override fun getContributedFunctions(name: Name, location: Location): Collection<SimpleFunctionDescriptor> =
        when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> scopes.fold<MemberScope, Collection<SimpleFunctionDescriptor>?>(null) { acc, scope ->
                CollectionUtils.concat(acc, scope.getContributedFunctions(name, location))
            } ?: emptySet()
        }

    override fun getVariableNames(): Set<Name> =
        mutableSetOf<Name>().apply { scopes.forEach { addAll(it.getVariableNames()) } }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> =
        when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedVariables(name, location)
            else -> scopes.fold<MemberScope, Collection<PropertyDescriptor>?>(null) { acc, scope ->
                CollectionUtils.concat(acc, scope.getContributedVariables(name, location))
            } ?: emptySet()
        }

    override fun toString(): String = debugName
}
