/*
 * Tracks how many activities are alive in app.configVersion, raising it on each creation and
 * lowering it on each destruction. The change from zero to one sets up app-wide state: a fresh
 * ObserverGroup, startup work on the IO dispatcher, a restart lambda on Default, three observers,
 * AppInitializer and, on Android S and above, a notification permission request. The change back
 * to zero resets settings and observers, completes AppInitializer.completable and unregisters the
 * update listener. Started component activities observe pendingState, and pause and resume are
 * forwarded by reflection to a tracking class when it loads.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.views.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.full.functions

class AppActivityLifecycleCallbacks(private val app: BaseApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pre-increment means only the first creation runs setup: a second live activity sees 2
        // and skips it. The count stays correct only if every created activity is later destroyed.
        if (++app.configVersion == 1) {
            Log.d(BaseApplication::class.java.name, "onActivityCreated: first acitvity")

            app.updateState = ObserverGroup()
            // The startup job is handed to the first two observers' callbacks below, so both can
            // refer to the same running work.
            val job = CoroutineScope(Dispatchers.IO).launch(block = StartupLambda(app, null))
            CoroutineScope(Dispatchers.Default).launch(block = AppRestartLambda(app, app, null))

            // These registrations go into the group just created, which is replaced again once the
            // last activity is destroyed.
            app.updateState.observe(AppEvents.source, LiveDataObserver(0, BlockCallback(app, job, 0)))
            app.updateState.observe(app.settings.updates, LiveDataObserver(0, BlockCallback(app, job, 1)))
            app.updateState.observe(
                app.loadingState,
                LiveDataObserver(0, SwitchLambda(app, 15))
            )

            AppInitializer.init(app, app)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                QuotaEventSource.subject.onNext(
                    PermissionRequest(
                        mutableListOf("android.permission.POST_NOTIFICATIONS"),
                        LambdaFunction.permissionCallback
                    )
                )
            }
        }
        // Runs for every created activity, not only the first, and passes the count after the
        // increment.
        app.checkForceUpdate(activity, app.configVersion)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Mirrors the increment in onActivityCreated, so teardown runs only when the count drops
        // from one to zero.
        if (--app.configVersion == 0) {
            Log.d(BaseApplication::class.java.name, "onActivityDestroyed: all activity destroyed")
            // Any exception in teardown is printed and swallowed, so currentActivity is still
            // cleared afterwards.
            try {
                app.settings.reset()
                app.updateState = ObserverGroup()
                val job = AppInitializer.completable
                if (job != null) {
                    job.complete(null)
                }
                app.appUpdateManager.unregisterListener(app.activityTracker)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            app.currentActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is ComponentActivity) {
            // A new observer is registered on every start, with the activity passed as the owner.
            app.pendingState.observe(
                activity,
                ConflictException(
                    BlockCallbackK(7, app, activity)
                )
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Forwards the pause to the optional Adjust tracking object when it is on the classpath
        val type = kotlinClassOrNull("com.velrilia.adjust.AdjustEventTrackingManager") ?: return
        // If no instance is returned, nothing is called.
        val instance = instanceOrNull(type)
        instance?.let {
            // Takes the first member named onPause, and call(it) passes only the receiver, so it
            // succeeds only for a function with no other parameters.
            val onPauseFunction =
                type.let { o ->
                    o.functions.firstOrNull { cf -> cf.name == "onPause" }
                }
            onPauseFunction?.call(it)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Forwards the resume to the optional Adjust tracking object when it is on the classpath
        val type = kotlinClassOrNull("com.velrilia.adjust.AdjustEventTrackingManager") ?: return
        val instance = instanceOrNull(type)
        instance?.let {
            val onResumeFunction =
                type.let { o ->
                    o.functions.firstOrNull { cf -> cf.name == "onResume" }
                }
            onResumeFunction?.call(it)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
