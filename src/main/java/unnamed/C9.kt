/*
 * Runs one of several startup jobs, chosen by the integer `task` code given at construction. Code
 * 0 moves locales saved by `LocaleStorage` into the platform locale manager once on API 33+. Code
 * 1 calls `AppLocales.syncStoredLocales`. Code 2 creates and saves a per-install random ID. Code 3
 * starts a one-thread executor that runs a new `BackgroundTask` with code 4, which writes a
 * profile through `ProfileWriter`. Jobs 0 and 2 share state through the `AppLocales` and
 * `InstanceIdStore` singletons.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundTask(
    @JvmField val context: Context,
    @JvmField val task: Int
) : Runnable {
    override fun run() {
        // Codes 0 to 4 select the jobs below, and any other value falls through to the final
        // branch.
        when (task) {
            0 -> {
                // On API 33+, hands the stored app locales to the framework once.
                if (Build.VERSION.SDK_INT >= 33) {
                    val component = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // The component's enabled state works as a run-once marker. Step 57 enables
                    // it, so later runs skip the whole migration.
                    if (context.packageManager.getComponentEnabledSetting(component) !=
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        val activityLocaleList: LocaleListWrapper
                        // The current app locales come from the platform `LocaleManager` when
                        // `BuildCheck` reports a recent SDK, and from
                        // `AppLocales.requestedLocales` otherwise. A missing manager or null
                        // requested locales gives `EMPTY`.
                        if (BuildCheck.isRecentSdk()) {
                            val localeManager = AppLocales.localeManager()
                            activityLocaleList = if (localeManager != null) {
                                LocaleListWrapper(
                                    PlatformLocaleList(
                                        LocaleManagerCalls.getApplicationLocales(localeManager)
                                    )
                                )
                            } else {
                                LocaleListWrapper.EMPTY
                            }
                        } else {
                            activityLocaleList =
                                AppLocales.requestedLocales ?: LocaleListWrapper.EMPTY
                        }
                        // Stored locales are pushed only when the framework has none, so a locale
                        // already set on the platform is never overwritten.
                        if (activityLocaleList.platformList.localeList.isEmpty()) {
                            val storedLocales = LocaleStorage.readLocales(context)
                            val service = context.getSystemService(
                                Context.LOCALE_SERVICE
                            )
                            // If the locale service is unavailable, nothing is pushed, but the
                            // component is still enabled below, so the migration will not be tried
                            // again.
                            if (service != null) {
                                LocaleManagerCalls.setApplicationLocales(
                                    service,
                                    LocaleListCalls.forLanguageTags(storedLocales)
                                )
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            component,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // This is set on every API level, whether or not the migration ran, to record that
                // the check is done.
                AppLocales.frameworkSyncChecked = true
            }
            1 -> {
                AppLocales.syncStoredLocales(context)
            }
            2 -> {
                val contxt = context
                val lock = InstanceIdStore.lock
                // Checking and setting inside the lock means concurrent code-2 runs create and
                // store only one ID.
                synchronized(lock) {
                    if (InstanceIdStore.instanceId == null) {
                        val preferences = contxt.getSharedPreferences(
                            "cbPrefs", 0
                        )
                        var uid = preferences.getString(
                            "ChartboostInstanceId", null
                        )
                        // An empty stored value counts as missing: if "" was saved, a new UUID is
                        // created and written over it.
                        if (uid == null || uid.isEmpty()) {
                            uid = UUID.randomUUID().toString()
                            preferences.edit().apply {
                                putString("ChartboostInstanceId", uid)
                                // `apply()` writes to disk in the background, and the in-memory ID
                                // is set just after, so readers may see it before the write
                                // finishes.
                                apply()
                            }
                        }
                        InstanceIdStore.instanceId = uid
                    }
                }
            }
            3 -> {
                // With 0 core threads, at most 1 thread, 0 keep-alive and an unbounded queue, the
                // executor runs the queued code-4 task on a single worker thread. That thread ends
                // as soon as it is idle.
                val executor = ThreadPoolExecutor(
                    0,
                    1,
                    0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(
                    BackgroundTask(
                        context,
                        4
                    )
                )
            }
            4 -> {
                val policy = TaskExecutor(2)
                val callback = ProfileWriter.defaultCallback
                ProfileWriter.write(context, policy, callback, false)
            }
            else -> {
                com.applovin.impl.h1.c(context)
            }
        }
    }
}
