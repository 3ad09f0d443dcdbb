/*
 * Creates three worker types and supplies them with the app's billing, preferences, notification,
 * database, device and state objects. WorkManager calls createWorker with a class name, and a
 * matching name builds that worker with its dependencies.
 */
package co.solvaza.psremote.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import unnamed.AppPreferences
import co.solvaza.psremote.management.AppStateManager
import unnamed.BillingClientManager
import unnamed.DeviceRepository
import unnamed.PsNotificationManager
import unnamed.SQLiteOpener

/**
 * Builds the workers that take injected arguments; any other worker class is left to WorkManager's
 * default factory (null). The application hands it to WorkManager's Configuration.
 */
class AppWorkerFactory(
    private val billingClientManager: BillingClientManager,
    private val preferences: AppPreferences,
    private val notificationManager: PsNotificationManager,
    private val userRepository: SQLiteOpener,
    private val deviceRepository: DeviceRepository,
    private val appStateManager: AppStateManager,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The WorkManager instance is looked up from the given context each time a worker is
        // created, and passed in alongside the injected objects.
        CheckUserHasPurchaseWorker::class.java.name -> CheckUserHasPurchaseWorker(
            appContext, workerParameters, billingClientManager, preferences, WorkManager.getInstance(appContext), notificationManager
        )
        ExpiredFreeVersionWorker::class.java.name -> ExpiredFreeVersionWorker(appContext, workerParameters, preferences)
        ShowLocalNotificationWorker::class.java.name -> ShowLocalNotificationWorker(
            appContext, workerParameters, userRepository, deviceRepository, WorkManager.getInstance(appContext),
            notificationManager, appStateManager
        )
        else -> null
    }
}
