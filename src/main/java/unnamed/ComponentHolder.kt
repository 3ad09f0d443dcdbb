/*
 * Dependency graph holder that builds each binding through a DependencyProvider chosen by an
 * integer id and casts results to their types on use. Most bindings are wrapped in DoubleCheck,
 * which creates the instance on the first get under a lock and returns the same one afterwards. A
 * few use SingleCheck, and one is not wrapped at all. The repository factories and
 * injectMyApplication draw from these cached providers, so every consumer shares the same scoped
 * instances.
 */
package unnamed

import co.solvaza.library.worker.ServiceWorker
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.management.AppStateManager
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import javax.inject.Provider

class ComponentHolder(@JvmField val appContext: AppModule) : AppComponent, AppInjector, AppEntryPoint,
    ServiceWorker.ServiceWorkerEntryPoint {
    @JvmField
    val self: ComponentHolder = this

    /**
     * The second argument selects the binding DependencyProvider builds. Ids do not follow
     * declaration order, so match fields by id, not position. Nothing is built here; creation
     * waits for the first get.
     */
    @JvmField
    val adsAppConfigProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 1, 0))

    @JvmField
    val billingClientManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 2, 0))

    @JvmField
    val baseNetworkProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 4, 0))

    @JvmField
    val psnLoginServiceProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 3, 0))

    @JvmField
    val appPreferencesProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 5, 0))

    @JvmField
    val adsManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 0, 0))

    @JvmField
    val remoteConfigProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 6, 0))

    @JvmField
    val themeProviderProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 7, 0))

    @JvmField
    val deviceRegistryProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 9, 0))

    @JvmField
    val appStateManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 10, 0))

    /**
     * SingleCheck caches without locking, so concurrent first calls may each build an instance
     * before one is kept.
     */
    @JvmField
    val bindingProvider8: Provider<Any> = SingleCheck.provider(DependencyProvider(this, 8, 0))

    @JvmField
    val bindingProvider11: Provider<Any> = SingleCheck.provider(DependencyProvider(this, 11, 0))

    @JvmField
    val appDatabaseProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 13, 0))

    @JvmField
    val bindingProvider14: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 14, 0))

    @JvmField
    val bindingProvider12: Provider<Any> = SingleCheck.provider(DependencyProvider(this, 12, 0))

    @JvmField
    val userRepositoryProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 15, 0))

    @JvmField
    val analyticsTrackerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 16, 0))

    @JvmField
    val deviceStoreProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 17, 0))

    /**
     * Not wrapped, so each get goes straight to DependencyProvider and this class adds no caching.
     */
    @JvmField
    val purchaseManagerProvider: Provider<Any> = DependencyProvider(this, 18, 0)

    @JvmField
    val timeManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 19, 0))

    @JvmField
    val storeManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 20, 0))

    @JvmField
    val freeVersionManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 22, 0))

    /**
     * Creates a new DeviceRepository on each call, around the single cached AppDatabase.
     */
    fun storeRepository(): DeviceRepository = DeviceRepository(appDatabaseProvider.get() as AppDatabase)

    /**
     * Builds a fresh SQLiteOpener on each call and sets its two fields after construction. Both
     * values come from DoubleCheck providers, so every instance shares the same login service and
     * preferences.
     */
    fun appRepository(): SQLiteOpener {
        val psnLoginService = psnLoginServiceProvider.get() as PsnLoginService
        val preferences = appPreferencesProvider.get() as AppPreferences
        val loginManager = SQLiteOpener()
        loginManager.psnLoginService = psnLoginService
        loginManager.preferences = preferences
        return loginManager
    }

    /** The screens' user repository: a new one on each injection. */
    fun newUnscopedDependency(): SQLiteOpener = appRepository()

    /**
     * Fields are paired by type rather than by name: quotaManager gets the ThemeProvider,
     * ratingManager the RemoteConfig2 and rewardAdManager the AnalyticsTracker. Each cast throws
     * ClassCastException if a provider id yields another type.
     */
    override fun injectMyApplication(app: MyApplication) {
        app.storeManager = storeManagerProvider.get() as StoreManager
        app.appStateManager = appStateManagerProvider.get() as AppStateManager
        app.timeManager = timeManagerProvider.get() as TimeManager
        app.appPreferences = appPreferencesProvider.get() as AppPreferences
        app.psAdsManager = adsManagerProvider.get() as AdsManager
        app.quotaManager = themeProviderProvider.get() as ThemeProvider
        app.ratingManager = remoteConfigProvider.get() as RemoteConfig2
        app.billingClientManager = billingClientManagerProvider.get() as BillingClientManager
        app.rewardAdManager = analyticsTrackerProvider.get() as AnalyticsTracker
        app.freeVersionManager = freeVersionManagerProvider.get() as FreeVersionManager
    }

    /**
     * Returns the same cached AppPreferences instance used elsewhere, acting as the
     * AnalyticsLogger.
     */
    override fun provideAnalyticsLogger(): AnalyticsLogger = appPreferencesProvider.get() as AppPreferences
}
