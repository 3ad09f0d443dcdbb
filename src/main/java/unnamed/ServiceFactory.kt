/*
 * Builds one component of the owner graph per call, choosing it by caseId and pulling its
 * dependencies back through the owner's accessors.
 */
package unnamed

/**
 * Creates the components of a [ServiceGraph]; [caseId] selects which one.
 */
class ServiceFactory(
    val owner: ServiceGraph,
    val caseId: Int,
) : Function0<Any?> {
    /**
     * Returns Any, so callers must cast the result to the type their caseId produces.
     */
    override fun invoke(): Any = when (caseId) {
        0 -> {
            val applicationContext = owner.application().applicationContext
            AndroidComponent(owner.application(), applicationContext)
        }

        1 -> ServiceCore(owner.androidComponent(), owner.componentRegistry(), owner.storeProvider.value, owner.lazyDependencies())

        2 -> CoreClient(owner.androidComponent(), owner.serviceCore())

        3 -> StoreProvider(owner.androidComponent(), owner.lazyDependencies())

        4 -> DependentService(owner.androidComponent(), owner.lazyDependencies())

        5 -> CompositeService(owner.androidComponent(), owner.componentRegistry(), owner.serviceCore(), owner.coreClient.value, owner.lazyDependencies())

        // 6-8 are resolved lazily by the dependencies built in 9
        6 -> owner.androidComponent()
        7 -> owner.serviceCore()
        8 -> owner.storeProvider.value.store.value
        // Each inner ServiceFactory shares this owner, so the wrapped values come from the same
        // graph as the caller.
        9 -> LazyDependencies(
            LazyValues.create(ServiceFactory(owner, 6)),
            LazyValues.create(ServiceFactory(owner, 7)),
            LazyValues.create(ServiceFactory(owner, 8)),
        )

        else -> {
            // Any caseId above 9 or below 0 lands here and returns a new DefaultService on each
            // call.
            val component = owner.androidComponent()
            val service = DefaultService()
            LazyValues.create(ComponentFactory(component, 11))
            LazyValues.create(ServiceInitializers.DEFAULT)
            service
        }
    }
}
