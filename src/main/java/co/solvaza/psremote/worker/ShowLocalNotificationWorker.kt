/*
 * Drives a chain of re-engagement notifications for users who are not yet set up. Each run ends
 * the chain if there is a current user with at least one device. Otherwise it shows the
 * remote-config entry picked by the show count and enqueues itself for the next entry. start()
 * seeds the chain with the first entry's interval, and each later run passes the next interval and
 * count forward through input data. All links share one unique work name, so the chain stays a
 * single queue.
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
import androidx.work.workDataOf
import co.solvaza.psremote.common.ReengageNotificationConfig
import co.solvaza.psremote.ui.splash.SplashActivity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import unnamed.AppState
import co.solvaza.psremote.management.AppStateManager
import unnamed.BrowserUtils
import unnamed.DeviceRepository
import unnamed.PsNotificationManager
import unnamed.RemoteConfig
import unnamed.ShowReengageEvent
import unnamed.Tracker2
import unnamed.SQLiteOpener

class ShowLocalNotificationWorker constructor(
    appContext: Context,
    param: WorkerParameters,
    private val userRepository: SQLiteOpener,
    private val deviceRepository: DeviceRepository,
    private val workManager: WorkManager,
    private val psNotificationManger: PsNotificationManager,
    private val appStateManager: AppStateManager,
) : CoroutineWorker(appContext, param) {
    override suspend fun doWork(): Result {
        val user = userRepository.getCurrentUser()
        val deviceCount = withContext(Dispatchers.IO) { deviceRepository.getDevices().size }
        // A current user with devices stops the chain, since no further run is enqueued on this
        // path.
        return if (user != null && deviceCount != 0) {
            Result.success()
        } else {
            val dataJson =
                RemoteConfig.reengageOnboardNotificationConfig.second
            val listData = BrowserUtils.getGson()
                .fromJson<List<ReengageNotificationConfig>>(
                    dataJson,
                    object : TypeToken<List<ReengageNotificationConfig>>() {}.type
                )

            // A run without an interval counts it as 0.
            val intervalTime = inputData.keyValueMap["INTERVAL_KEY"] as? Long? ?: 0L
            // The first run, queued by start(), carries no count, so the count defaults to 1 and
            // points at entry 0.
            val showCount = inputData.keyValueMap["SHOW_COUNT_KEY"] as? Int? ?: 1
            // A count past the end of the list stops the chain without showing anything.
            if (showCount > listData.size) {
                return Result.success()
            }

            val currentNotificationConfig = listData[showCount - 1]

            val intent = Intent(applicationContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("EXTRA_OPEN_FROM_REENGAGE_NOTIFICATION", true)
            }
            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
            val notificationId = 1000
            val requestId = 1221

            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                requestId,
                intent,
                pendingIntentFlag
            )

            // While the app is in the foreground, the notification and tracking event are skipped,
            // but the chain below still advances. That entry is therefore lost rather than
            // retried.
            if (appStateManager.currentState != AppState.FOREGROUND) {
                BrowserUtils.logTagged("Show reengage notification after $intervalTime seconds", "WORKER")
                Tracker2.track(
                    ShowReengageEvent(
                        showCount
                    )
                )
                psNotificationManger.cancel(notificationId)
                psNotificationManger.showNotification(
                    notificationId,
                    currentNotificationConfig.title,
                    currentNotificationConfig.body,
                    pendingIntent
                )
            }

            // Intervals count from the start of the chain. With entries of 60 and 3600 seconds,
            // start() waits 60, and this run waits 3600 - 60 = 3540 more, so the second
            // notification lands 3600 seconds after start.
            if (showCount < listData.size) {
                val nextConfig = listData[showCount]
                // The next notification waits for the remainder of its interval
                val delaySecond = nextConfig.intervalSecond - intervalTime
                val nextInterval = nextConfig.intervalSecond

                val nextData = workDataOf(
                    "INTERVAL_KEY" to nextInterval,
                    "SHOW_COUNT_KEY" to showCount + 1
                )
                // APPEND queues the request behind this still-active run under the same name. KEEP
                // would drop it while this run is in progress.
                workManager.enqueueUniqueWork(
                    "ShowLocalNotificationWorker",
                    ExistingWorkPolicy.APPEND,
                    OneTimeWorkRequestBuilder<ShowLocalNotificationWorker>().apply {
                        setInputData(nextData)
                        // A next entry whose interval is smaller than the current one gives a
                        // negative delay, which is clamped so the run happens at once.
                        setInitialDelay(delaySecond.coerceAtLeast(0), TimeUnit.SECONDS)
                    }.build()
                )
            }
            Result.success()
        }
    }

    companion object {
        /**
         * Starts the chain once: the first notification comes after the first entry's interval;
         * a chain already queued is kept.
         */
        @JvmStatic
        fun start(context: Context) {
            // A parse failure is recorded and yields null, as does an empty list, and both return
            // without enqueuing.
            val first = try {
                BrowserUtils.getGson().fromJson<List<ReengageNotificationConfig>>(
                    RemoteConfig.reengageOnboardNotificationConfig.second,
                    object : TypeToken<List<ReengageNotificationConfig>>() {}.type
                ).firstOrNull()
            } catch (e: Exception) {
                BrowserUtils.recordException(e)
                null
            } ?: return
            // KEEP makes a repeated start() do nothing while any link is pending or running. Only
            // the interval is passed, so the count defaults to 1.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "ShowLocalNotificationWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<ShowLocalNotificationWorker>()
                    .setInputData(workDataOf("INTERVAL_KEY" to first.intervalSecond))
                    .setInitialDelay(first.intervalSecond, TimeUnit.SECONDS)
                    .build()
            )
        }
    }
}
