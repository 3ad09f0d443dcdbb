/*
 * Looks through the platform's list of processes in an error state for an entry owned by this
 * app's uid, takes the main looper thread's current stack, and writes an ANR report file when that
 * stack contains SDK-related frames. The companion holds the uid and the last reported stack as
 * static state, so repeated calls on an unchanged main-thread stack write at most one report.
 * reportAnr returns without doing anything when the platform gives no error list.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

abstract class AnrDetector {

    companion object{
        @JvmField
        val uid: Int = Process.myUid()
        @JvmField
        val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        @JvmField
        var lastAnrStack: String = ""
        @JvmField
        val reporter = DetectorTask(0)

        @JvmStatic
        fun reportAnr(activityManager: ActivityManager) {
            // A null list means no process is in an error state, so there is nothing to report.
            val processesInErrorState = activityManager.processesInErrorState ?: return
            for (info in processesInErrorState) {

                // Only entries with condition code 2 and a uid equal to this process's uid are
                // handled. The stack examined is the main looper thread's live stack at this
                // moment.
                if (info.condition == 2 && info.uid == uid) {
                    val mainLooperThread = Looper.getMainLooper().thread
                    val stackTraceJSON = JSONArray()
                    for (element in mainLooperThread.stackTrace) {
                        stackTraceJSON.put(element.toString())
                    }

                    // Each frame becomes one string in a JSON array. The resulting text is both
                    // the dedup key and the stack trace stored in the report.
                    val anrStack = stackTraceJSON.toString()
                    if (anrStack == lastAnrStack) {
                        continue
                    }

                    val stackTrace = mainLooperThread.stackTrace ?: continue

                    // The first SDK-related frame that is not a skipped handler triggers the
                    // report. Frames that are not SDK-related are passed over.
                    for (element in stackTrace) {
                        if (InstrumentUtility.isSdkRelated(element)) {
                            val className = element.className
                            if (kotlin.text.c.r(className, "com.facebook.appevents.codeless", false) ||
                                kotlin.text.c.r(className, "com.facebook.appevents.suggestedevents", false)
                            ) {
                                val methodName = element.methodName
                                // Click and touch handlers of these packages are not reported
                                if (kotlin.text.c.r(methodName, "onClick", false) ||
                                    kotlin.text.c.r(methodName, "onItemClick", false) ||
                                    kotlin.text.c.r(methodName, "onTouch", false)
                                ) {
                                    // This continue moves on to the next frame of the same stack,
                                    // so a deeper SDK frame can still trigger a report.
                                    continue
                                }
                            }

                            // The stack is recorded before the report is validated, so even a
                            // report that fails isValid suppresses the same stack on the next
                            // call.
                            lastAnrStack = anrStack
                            val reason = info.shortMsg
                            val anrReport = InstrumentData()
                            anrReport.type = InstrumentType.AnrReport
                            val context: Context = com.facebook.v.a()
                            val packageName: String = context.packageName
                            // Stays null when the package lookup throws NameNotFoundException.
                            // That exception is swallowed so the report is still built.
                            var versionName: String? = null
                            try {
                                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                                if (packageInfo != null) {
                                    versionName = packageInfo.versionName
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                            }

                            anrReport.appVersion = versionName
                            anrReport.cause = reason
                            anrReport.stackTrace = anrStack
                            // Milliseconds are truncated to whole seconds. For example, 5000 ms
                            // gives 5 and the filename anr_log_5.json, so two reports in the same
                            // second get the same name.
                            val timestamp = System.currentTimeMillis() / 1000
                            anrReport.timestamp = timestamp
                            val builder: java.lang.StringBuilder = java.lang.StringBuilder("anr_log_")
                            builder.append(timestamp.toString())
                            builder.append(".json")
                            anrReport.filename = builder.toString()
                            if (anrReport.isValid()) {
                                val path: String = anrReport.filename
                                val content = anrReport.toString()
                                InstrumentUtility.writeFile(path, content)
                            }

                            // Stops scanning this stack after one report. A later matching entry
                            // whose freshly read stack text is unchanged is skipped by the check
                            // above.
                            break
                        }
                    }
                }
            }
        }
    }
}
