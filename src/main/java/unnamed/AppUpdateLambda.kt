/*
 * Handles the result of an in-app update check: logs the reported availability and, when
 * availability and the allowed update type match the checked values, starts the update flow from
 * the given activity.
 */
package unnamed

import android.app.Activity
import android.content.IntentSender
import android.util.Log

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateLambda(
    val updateManager: AppUpdateManager,
    val activity: Activity,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val info = value as AppUpdateInfo
        Log.i("VulcanEvent", "appUpdateInfo state = ${info.updateAvailability()}")
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            try {
                // The 302 passed last is the request code, which the activity's result handling
                // has to match.
                updateManager.startUpdateFlowForResult(
                    info,
                    activity,
                    AppUpdateOptions.newBuilder(1).build(),
                    302
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
        return Unit
    }
}
