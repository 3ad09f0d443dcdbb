package unnamed

import co.solvaza.psremote.data.local.AppDatabase

internal class ComponentHolder(@JvmField val appModule: AppModule) : AppComponent, AppInjector, AppGraph, AppEntryPoint {
    @JvmField
    val self: ComponentHolder = this

    /**
     * The second argument selects the binding, and indices are not in declaration order. Fields
     * initialize top to bottom, so any field read during construction is null if declared later.
     */
    @JvmField
    val bindingProvider1: InstanceProvider = CachingProviders.of(ComponentProvider(this, 1, 0))

    @JvmField
    val bindingProvider2: InstanceProvider = CachingProviders.of(ComponentProvider(this, 2, 0))

    @JvmField
    val bindingProvider4: InstanceProvider = CachingProviders.of(ComponentProvider(this, 4, 0))

    @JvmField
    val psnLoginServiceProvider: InstanceProvider = CachingProviders.of(ComponentProvider(this, 3, 0))

    @JvmField
    val preferencesProvider: InstanceProvider = CachingProviders.of(ComponentProvider(this, 5, 0))

    @JvmField
    val bindingProvider0: InstanceProvider = CachingProviders.of(ComponentProvider(this, 0, 0))

    @JvmField
    val bindingProvider6: InstanceProvider = CachingProviders.of(ComponentProvider(this, 6, 0))

    @JvmField
    val bindingProvider7: InstanceProvider = CachingProviders.of(ComponentProvider(this, 7, 0))

    @JvmField
    val bindingProvider9: InstanceProvider = CachingProviders.of(ComponentProvider(this, 9, 0))

    @JvmField
    val bindingProvider10: InstanceProvider = CachingProviders.of(ComponentProvider(this, 10, 0))

    /**
     * Indices 8, 11 and 12 use SingleCachingProviders; all the others use CachingProviders.
     */
    @JvmField
    val bindingProvider8: InstanceProvider = SingleCachingProviders.of(ComponentProvider(this, 8, 0))

    @JvmField
    val bindingProvider11: InstanceProvider = SingleCachingProviders.of(ComponentProvider(this, 11, 0))

    @JvmField
    val appDatabaseProvider: InstanceProvider = CachingProviders.of(ComponentProvider(this, 13, 0))

    @JvmField
    val bindingProvider14: InstanceProvider = CachingProviders.of(ComponentProvider(this, 14, 0))

    @JvmField
    val bindingProvider12: InstanceProvider = SingleCachingProviders.of(ComponentProvider(this, 12, 0))

    @JvmField
    val bindingProvider15: InstanceProvider = CachingProviders.of(ComponentProvider(this, 15, 0))

    @JvmField
    val bindingProvider16: InstanceProvider = CachingProviders.of(ComponentProvider(this, 16, 0))

    @JvmField
    val bindingProvider17: InstanceProvider = CachingProviders.of(ComponentProvider(this, 17, 0))

    @JvmField
    val bindingProvider18: InstanceProvider = CachingProviders.of(ComponentProvider(this, 18, 0))

    /**
     * Builds a new repository on every call, passing whatever appDatabaseProvider returns.
     */
    fun getWorkRepository(): WorkRepositoryImpl = WorkRepositoryImpl(appDatabaseProvider.get() as AppDatabase)

    /**
     * Builds a new instance on every call, with both fields set before it is returned.
     */
    fun getLoginManager(): SQLiteOpener {
        val psnLoginService = psnLoginServiceProvider.get() as PsnLoginService
        val preferences = preferencesProvider.get() as AppPreferences
        val loginManager = SQLiteOpener()
        loginManager.psnLoginService = psnLoginService
        loginManager.preferences = preferences
        return loginManager
    }
}
