/*
 * Builds the dependency picked by a group and an index each time get() is called, returning it as
 * Any. Group 0 supplies app-wide objects: ads, billing, HTTP and Retrofit, preferences, remote
 * config, WorkManager, the Room database and several managers. Every other group supplies mostly
 * view models. Inputs come from the shared ComponentHolder, either its repository methods or its
 * other providers. Each provider result is cast to a fixed type, so each holder provider must
 * yield that type or a ClassCastException follows. An index that has no branch throws an
 * AssertionError carrying the index.
 */
package unnamed

import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.ui.play.PlayViewModel
import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.OkHttpClient
import androidx.room.Room
import androidx.work.WorkManager
import co.solvaza.psremote.management.AppStateManager
import javax.inject.Provider
import retrofit2.Retrofit
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Creates the dependency selected by [group] and [index].
 */
class DependencyProvider(
    private val module: ComponentHolder,
    private val index: Int,
    private val group: Int
) : Provider<Any> {
    /**
     * Most branches read the Application through
     * ActivityOwnerHelper.provideApplication(module.appContext) on every call instead of storing
     * it, and the Any result must be cast by the caller to the type its index selects.
     */
    override fun get(): Any {
        // Only group 0 takes the first table; any other value, for example 1 or 7, takes the
        // second table, so those groups build the same objects.
        return when (group) {
            0 -> {
                when (index) {
                    0 -> {
                        // The ads config and billing manager come from the holder's providers and
                        // are cast here, while the app repository comes straight from the holder.
                        AdsManager(
                            (module.adsAppConfigProvider.get() as AdsAppConfig),
                            (module.billingClientManagerProvider.get() as BillingClientManager),
                            module.appRepository()
                        )
                    }

                    1 -> {
                        // The ad app id is read from the application's string resources, not from
                        // remote config.
                        val application = ActivityOwnerHelper.provideApplication(module.appContext)
                        AdsAppConfig(
                            application,
                            application.getString(AppStrings.ads_mod_app_id)
                        )
                    }

                    2 -> {
                        val context = ActivityOwnerHelper.provideApplication(module.appContext)
                        // The product id list merges two remote-config payloads: store configs are
                        // parsed and their item lists flattened, and IAP configs are parsed with
                        // one item each. distinct() then keeps only the first occurrence, so an id
                        // found in both appears once, at its store-config position.
                        BillingClientManager(
                            context,
                            (StoreConfigItem.parseList(
                                RemoteConfig.storeConfigsV3.second
                            ).flatMap { it.items } + IAPItem.parseList(
                                RemoteConfig.iapItemConfigs.second
                            ).map { it.item }).distinct()
                        )
                    }

                    3 -> {
                        // Builds an OkHttpClient and then a Retrofit instance from the settings
                        // carried by the BaseNetwork object, and returns the generated
                        // implementation of the login service interface.
                        val baseNetwork = (module.baseNetworkProvider.get() as BaseNetwork)
                        val cacheDir = baseNetwork.context.cacheDir
                        Cache(cacheDir, baseNetwork.cacheSize)
                        val timeout = baseNetwork.timeoutSeconds
                        val unit = TimeUnit.SECONDS
                        // One timeout in seconds covers connect, read and write, and with
                        // retryOnConnectionFailure(false) a failed connection goes straight back
                        // to the caller instead of being retried.
                        val builder = OkHttpClient.Builder()
                            .connectTimeout(timeout, unit)
                            .readTimeout(timeout, unit)
                            .writeTimeout(timeout, unit)
                            .retryOnConnectionFailure(false)
                        // OkHttp runs application interceptors in the order they were added, so
                        // the wrapped request functions see each request before the plain
                        // interceptors do.
                        for (function in baseNetwork.requestFunctions) {
                            builder.addInterceptor(FunctionInterceptor(function))
                        }
                        // OkHttpClient.Builder holds a single authenticator, so if several are
                        // listed, the last one replaces the earlier ones.
                        for (authenticator in baseNetwork.authenticators) {
                            builder.authenticator(authenticator)
                        }
                        for (interceptor in baseNetwork.interceptors) {
                            builder.addInterceptor(interceptor)
                        }
                        val restBuilder = Retrofit.Builder()
                        val client = builder.build()
                        restBuilder.client(Objects.requireNonNull(client, "client == null"))
                        // Retrofit.Builder.baseUrl requires a URL whose path ends in a slash;
                        // otherwise it throws IllegalArgumentException.
                        restBuilder.baseUrl(baseNetwork.baseUrl)
                        // Retrofit tries call adapter and converter factories in the order added,
                        // so an earlier factory takes precedence for any type it supports.
                        for (factory in baseNetwork.callAdapterFactories) {
                            restBuilder.addCallAdapterFactory(Objects.requireNonNull(factory, "factory == null"))
                        }
                        for (factory in baseNetwork.converterFactories) {
                            restBuilder.addConverterFactory(Objects.requireNonNull(factory, "factory == null"))
                        }
                        restBuilder.build().create(PsnLoginService::class.java)
                            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    }

                    4 -> {
                        val application = ActivityOwnerHelper.provideApplication(module.appContext)
                        // Credentials.basic turns the two strings into a Basic authorization
                        // header value, which goes to the LambdaDispatcher with the value 2,
                        // placed ahead of JsonMapper(0) in the list.
                        val credentials = Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD")
                        BaseNetwork(
                            application,
                            listOf(LambdaDispatcher(credentials, 2), JsonMapper(0))
                        )
                    }

                    5 -> {
                        AppPreferences(
                            ActivityOwnerHelper.provideApplication(module.appContext)
                        )
                    }

                    6 -> {
                        RemoteConfig2(ActivityOwnerHelper.provideApplication(module.appContext))
                    }

                    7 -> {
                        val context = ActivityOwnerHelper.provideApplication(module.appContext)
                        // The auto-show flag is a remote-config string, and String.toBoolean()
                        // gives true only for "true" in any letter case, so any other text gives
                        // false.
                        ThemeProvider(
                            context,
                            RemoteConfig.enableAutoShowDs.second.toBoolean(),
                            JsonMapper(1)
                        )
                    }

                    8 -> {
                        // Indexes 8, 11 and 12 each return a ProviderFactory that wraps this same
                        // provider, with selector 0, 1 or 2 respectively.
                        ProviderFactory(this, 0)
                    }

                    9 -> {
                        // WorkManager.getInstance returns the process-wide instance, so every call
                        // of this index yields the same object.
                        WorkManager.getInstance(
                            ActivityOwnerHelper.provideApplication(module.appContext)
                        ) ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    }

                    10 -> {
                        AppStateManager()
                    }

                    11 -> {
                        ProviderFactory(this, 1)
                    }

                    12 -> {
                        ProviderFactory(this, 2)
                    }

                    13 -> {
                        val context = ActivityOwnerHelper.provideApplication(module.appContext)
                        // Double-checked creation of the shared database instance
                        if (AppDatabase.INSTANCE == null) {
                            // The class lock makes the inner null test decisive, so two threads
                            // that both passed the outer test still build only one Room database.
                            synchronized(AppDatabase::class.java) {
                                if (AppDatabase.INSTANCE == null) {
                                    AppDatabase.INSTANCE = Room.databaseBuilder(
                                        context.applicationContext,
                                        AppDatabase::class.java,
                                        "AndroidPSRemote"
                                    ).build()
                                }
                            }
                        }
                        // Every caller gets the same shared instance, no matter which thread built
                        // it.
                        AppDatabase.INSTANCE!!
                    }

                    14 -> {
                        // The quota JSON mapper (JsonObject to QuotaWithDurationInfo).
                        JsonMapper(13)
                    }

                    15 -> {
                        UserRepository(
                            ActivityOwnerHelper.provideApplication(module.appContext)
                        )
                    }

                    16 -> {
                        AnalyticsTracker.of(ActivityOwnerHelper.provideApplication(module.appContext))
                    }

                    17 -> {
                        // Indexes 17, 19 and 20 take their preferences object from
                        // appPreferencesProvider, so whether they share one instance depends on
                        // that provider.
                        DeviceStore((module.appPreferencesProvider.get() as AppPreferences))
                    }

                    18 -> {
                        DiscoveryManager()
                    }

                    19 -> {
                        TimeManager(module.appPreferencesProvider.get() as AppPreferences)
                    }

                    20 -> {
                        StoreManager(module.appPreferencesProvider.get() as AppPreferences)
                    }

                    22 -> {
                        // The deviceRegistryProvider result is cast to WorkManager here and in
                        // second-table indexes 7 and 9.
                        FreeVersionManager(
                            module.appPreferencesProvider.get() as AppPreferences,
                            module.deviceRegistryProvider.get() as WorkManager
                        )
                    }

                    else -> throw AssertionError(index)
                }
            }

            else -> {
                // Most entries here are view models or sources that take the Application as their
                // first argument.
                when (index) {
                    0 -> {
                        EventChannel()
                    }

                    1 -> {
                        // The purchaseManagerProvider result is cast to DiscoveryManager here and
                        // in indexes 2 and 7 of this table, so that provider must yield a
                        // DiscoveryManager.
                        ManualHostSource(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.storeRepository(),
                            (module.purchaseManagerProvider.get() as DiscoveryManager),
                            module.appRepository()
                        )
                    }

                    2 -> {
                        DiscoveryViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            (module.appPreferencesProvider.get() as AppPreferences),
                            module.appRepository(),
                            (module.purchaseManagerProvider.get() as DiscoveryManager)
                        )
                    }

                    3 -> {
                        PlayViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            (module.appPreferencesProvider.get() as AppPreferences),
                            (module.billingClientManagerProvider.get() as BillingClientManager)
                        )
                    }

                    4 -> {
                        StoreViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.appRepository(),
                            module.storeRepository()
                        )
                    }

                    5 -> {
                        SettingViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.appRepository()
                        )
                    }

                    6 -> {
                        ProfileViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.appRepository()
                        )
                    }

                    7 -> {
                        RegisterDeviceViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.appRepository(),
                            module.storeRepository(),
                            (module.deviceRegistryProvider.get() as WorkManager),
                            (module.purchaseManagerProvider.get() as DiscoveryManager)
                        )
                    }

                    8 -> {
                        ApplicationViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext)
                        )
                    }

                    9 -> {
                        AccountViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            module.appRepository(),
                            module.storeRepository(),
                            (module.appPreferencesProvider.get() as AppPreferences),
                            (module.deviceRegistryProvider.get() as WorkManager)
                        )
                    }

                    10 -> {
                        PreferencesViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            (module.appPreferencesProvider.get() as AppPreferences)
                        )
                    }

                    11 -> {
                        // Indexes 11 and 12 each wrap the app repository in a new repository
                        // object on every call, so the two view models never share that wrapper.
                        PsnInAppLoginViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            PsnRepository(module.appRepository())
                        )
                    }

                    12 -> {
                        PsnExternalLoginViewModel(
                            ActivityOwnerHelper.provideApplication(module.appContext),
                            PsnRepository(module.appRepository())
                        )
                    }

                    else -> {
                        // The AssertionError carries the index that this table has no branch for.
                        throw AssertionError(index)
                    }
                }
            }
        }
    }
}
