/*
 * Acts as a one-argument function chosen by caseId. Case 0 lists a type constructor's supertypes,
 * and case 1 adds a supertype to owner. Other cases check a SupertypesState for loops using fresh
 * case-0 and case-1 lambdas on the same owner, fall back to the default supertype, then store the
 * refined list.
 */
package unnamed

class SupertypeLookupLambda(
    private val owner: TypeConstructorImpl,
    private val caseId: Int,
) : Lambda(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (caseId) {
            0 -> {
                value as TypeConstructor
                if (value is TypeConstructorImpl) {
                    // Declared supertypes come first, followed by extraSupertypes.
                    val declaredSupertypes = value.supertypesProvider().supertypes
                    declaredSupertypes + value.extraSupertypes
                } else {
                    value.supertypes
                }
            }

            1 -> {
                // The argument must be a SimpleTypeMarker, or the cast throws.
                owner.addSupertype(value as SimpleTypeMarker)
                Unit
            }
            else -> {
                value as SupertypesState
                val checkedSupertypes = owner.errorReporter.findLoopsInSupertypes(
                    owner,
                    value.supertypes,
                    SupertypeLookupLambda(owner, 0),
                    SupertypeLookupLambda(owner, 1),
                )
                // An empty set of supertypes falls back to the default supertype, if any.
                val rawSupertypes =
                    checkedSupertypes.takeIf { it.isNotEmpty() }
                        ?: owner.defaultSupertype?.let { listOf(it) } ?: emptyList()

                // A result that is already a List is passed on as is, while any other collection
                // is copied with toList.
                value.refinedSupertypes =
                    owner.refineSupertypes(rawSupertypes as? List<SimpleTypeMarker> ?: rawSupertypes.toList())
                Unit
            }
        }
}
