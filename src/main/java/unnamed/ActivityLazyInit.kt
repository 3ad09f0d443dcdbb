/*
 * Builds one of several activity-bound objects on demand, chosen by the integer kind. Kind 2 wraps
 * a kind-1 instance, so reporting fully drawn is left to a later call. Kinds outside 0–2 build a
 * back-press dispatcher and, on API 33 or newer, register it with the activity.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

internal class ActivityLazyInit(private val kind: Int, private val activity: ComponentActivity) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> ActivityHydrationLambda(activity.application, activity, activity.intent?.extras)
        // Returns the Unit result of reportFullyDrawn as Any.
        1 -> activity.reportFullyDrawn()
        2 -> FullyDrawnReporter(activity.reportFullyDrawnExecutor, ActivityLazyInit(1, activity))
        else -> BackPressDispatcher(ActivityRunnableAdapter(1, activity)).also {
            if (Build.VERSION.SDK_INT >= 33) {
                // Registration must run on the main looper, so calls from other threads post it
                // there.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(RunnableDispatcher(22, activity, it))
                } else {
                    ComponentActivity.`access$addObserverForBackInvoker`(activity, it)
                }
            }
        }
    }
}
