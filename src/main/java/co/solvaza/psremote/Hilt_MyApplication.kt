package co.solvaza.psremote

import androidx.annotation.CallSuper
import androidx.work.Configuration
import co.solvaza.library.views.BaseApplication
import co.solvaza.psremote.management.AppStateManager
import co.solvaza.psremote.worker.AppWorkerFactory
import unnamed.AppPreferences
import unnamed.BillingClientManager
import unnamed.PsNotificationManager
import unnamed.AppInjector
import unnamed.AppModule
import unnamed.ComponentHolder
import unnamed.GeneratedComponentOwner

/**
 * MyApplication's generated parent: owns the application component ([ComponentHolder]) and fills
 * MyApplication's injected fields before its onCreate runs.
 */
abstract class Hilt_MyApplication : BaseApplication(), GeneratedComponentOwner, Configuration.Provider {

    private val componentManager by lazy { ComponentHolder(AppModule(this)) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager

    /** WorkManager builds the app's workers with the graph's singletons. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                AppWorkerFactory(
                    componentManager.billingClientManagerProvider.get() as BillingClientManager,
                    componentManager.appPreferencesProvider.get() as AppPreferences,
                    PsNotificationManager(this),
                    componentManager.appRepository(),
                    componentManager.storeRepository(),
                    componentManager.appStateManagerProvider.get() as AppStateManager,
                )
            )
            .build()

    @CallSuper
    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
    }

    protected fun hiltInternalInject() {
        if (!injected) {
            injected = true
            (generatedComponent() as AppInjector).injectMyApplication(this as MyApplication)
        }
    }
}
