/*
 * Holds a module's member scope, created lazily once through the storage manager and then returned
 * by every getScope call.
 */
package unnamed

class ModuleScopeHolder(
    @JvmField val moduleDescriptor: OwnerDescriptor,
    storageManager: TypeAliasScope,
    computation: Function1<*, *>
) {
    @JvmField
    val computation: Any? = computation

    private val scopeForOwnerModule: MemberScope by LazyValue(storageManager, DispatchThunk(this, 25))

    /**
     * Neither the module lookup nor the refiner changes the result; every call gives the cached
     * scope.
     */
    fun getScope(kotlinTypeRefiner: ResultCallback2): MemberScope =
        when (DescriptorHelpers.getModule(moduleDescriptor)) {
            else -> scopeForOwnerModule
        }

    companion object {
        @JvmField
        val shared: DispatchAction = DispatchAction(28)
    }
}
