/*
 * Builds a function class's supertypes: the plain and suspend kinds each get one from
 * KeyModifierChecker.buildSupertype with the matching flag, other kinds none; a non-function
 * descriptor fails the cast.
 */
package unnamed

class FunctionTypeSupertypes(scope: TypeAliasScope, descriptor: ClassifierDescriptor) : SupertypeBase(scope, descriptor) {
    override fun computeSupertypes() = when (((descriptor as FunctionClassDescriptor)).functionKind) {
        FunctionKind -> listOf(KeyModifierChecker.buildSupertype(descriptor, false))
        SuspendFunctionKind -> listOf(KeyModifierChecker.buildSupertype(descriptor, true))
        else -> emptyList()
    }
}
