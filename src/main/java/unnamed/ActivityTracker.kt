/*
 * Listens to activity lifecycle events to keep the application's current activity, which is set on
 * resume and cleared on pause. As an install-state listener it also finishes a flexible in-app
 * update once the download ends; all other lifecycle callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.solvaza.library.views.BaseApplication
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Keeps the application's current (resumed) activity, and finishes a flexible update once its
 * download is done.
 */
class ActivityTracker(private val app: BaseApplication) : Application.ActivityLifecycleCallbacks,
    InstallStateUpdatedListener {

    override fun onActivityResumed(activity: Activity) {
        app.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Compares by identity, so a late pause from some other activity leaves the current one in
        // place.
        if (app.currentActivity === activity) app.currentActivity = null
    }

    override fun onStateUpdate(state: InstallState) {
        // Every other status is ignored, so completeUpdate is requested only once the download has
        // finished.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            app.getAppUpdateManager().completeUpdate()
        }
    }

    /**
     * Required by the callback interface; creation, start, stop, save and destroy need no handling
     * here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
