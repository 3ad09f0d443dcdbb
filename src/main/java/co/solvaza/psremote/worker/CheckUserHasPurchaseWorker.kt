/*
 * Checks for a purchase and, when the billing manager reports none, turns on the free-version
 * flag, posts a notification that opens the splash screen with the free-version alert extras, and
 * queues ExpiredFreeVersionWorker to clear the flag later. The day count from the input data feeds
 * both the intent extra and the expiry delay. When a purchase exists the worker succeeds without
 * changing anything.
 */
package co.solvaza.psremote.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import co.solvaza.psremote.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import unnamed.AppPreferences
import unnamed.BillingClientManager
import unnamed.PsNotificationManager

class CheckUserHasPurchaseWorker constructor(
    appContext: Context,
    param: WorkerParameters,
    private val billingClientManager: BillingClientManager,
    private val preferences: AppPreferences,
    private val workManager: WorkManager,
    private val psNotificationManger: PsNotificationManager
) : CoroutineWorker(appContext, param) {
    override suspend fun doWork(): Result {
        return if (!billingClientManager.isPurchased) {
            preferences.save(true, "APP_FREE_VERSION")
            // A missing key, or a value not stored as Long, gives 0. The splash screen then
            // receives 0, and the expiry work runs with no delay.
            val expiredDay = inputData.keyValueMap["INPUT_DAY_EXPIRED"] as? Long ?: 0L
            val title = inputData.getString("INPUT_TITLE").orEmpty()
            val body = inputData.getString("INPUT_BODY").orEmpty()

            val intent = Intent(applicationContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("EXTRA_OPEN_ALERT_RECEIVE_FREE_VERSION", true)
                putExtra("EXTRA_DAY_EXPIRED_RECEIVE_FREE_VERSION", expiredDay.toInt())
            }
            // Apps targeting Android 12 (S) must name a mutability flag, so IMMUTABLE is used
            // there and older versions get ONE_SHOT.
            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
            val notificationId = 1001
            val requestId = 1220

            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                requestId,
                intent,
                pendingIntentFlag
            )
            // Cancelling the fixed ID first replaces any earlier free-version notification rather
            // than leaving two.
            psNotificationManger.cancel(notificationId)
            psNotificationManger.showNotification(
                notificationId,
                title,
                body,
                pendingIntent
            )
            // KEEP leaves an expiry that is already queued or running untouched, so a repeated run
            // does not push the expiry further out.
            workManager.enqueueUniqueWork(
                "ExpiredFreeVersionWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<ExpiredFreeVersionWorker>().apply {
                    setInitialDelay(expiredDay, TimeUnit.DAYS)
                }.build()
            )
            Result.success()
        } else {
            Result.success()
        }
    }
}
