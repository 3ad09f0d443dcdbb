/*
 * Shows one of three update prompts over an Activity: a blocking alert, BaseApplication's optional
 * dialog, or Play's in-app update flow. The optional and priority paths hand control back through
 * onSkip when no update goes ahead.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.ComponentActivity
import co.solvaza.library.views.BaseApplication
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The update prompts of BaseApplication.checkForceUpdate.
 */
object UpdateDialogs {
    /**
     * Passed to startUpdateFlowForResult. The flow's outcome comes back to the activity's
     * onActivityResult under this request code.
     */
    private const val REQUEST_CODE_UPDATE = 1199

    /** Compulsory update: only "Update" (to the store page); the prompt can't be closed. */
    @JvmStatic
    fun showRequiredUpdate(appUpdateManager: AppUpdateManager, activity: Activity) {
        // Neither Back nor a tap outside can close this dialog. The positive button has no
        // listener of its own here, and DialogShowListener is attached for when the dialog shows.
        AlertDialog.Builder(activity)
            .setTitle(DefaultStrings.string_warning)
            .setMessage(DefaultStrings.string_content_update)
            .setPositiveButton(DefaultStrings.string_btn_update, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                setOnShowListener(DialogShowListener(0, activity))
                show()
            }
    }

    /** Optional update: "Update" or "No thanks", which runs [onSkip]. */
    @JvmStatic
    fun showOptionalUpdate(appUpdateManager: AppUpdateManager, activity: Activity, onSkip: () -> Any) {
        // The cast throws ClassCastException unless activity is a ComponentActivity. The dialog is
        // shown through the BaseApplication instance.
        BaseApplication.showUpdateDialog(
            BaseApplication.instance,
            activity as ComponentActivity,
            { onSkip() },
            android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        )
    }

    /**
     * Update by Play's in-app flow: immediate for a high update priority (4 or 5), flexible
     * otherwise; with no update available (or no Play store) [onSkip] runs.
     */
    @JvmStatic
    fun showPriorityUpdate(appUpdateManager: AppUpdateManager, activity: Activity, onSkip: () -> Any) {
        // appUpdateInfo is an asynchronous task, so exactly one of the two listeners runs later. A
        // query that fails also calls onSkip.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                val type = if (info.updatePriority() >= 4) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
                // Priority 5 asks for IMMEDIATE and priority 3 for FLEXIBLE. If that type isn't
                // allowed for this update, or no update is available, onSkip runs rather than
                // trying the other type.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                    appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE_UPDATE)
                } else {
                    onSkip()
                }
            }
            .addOnFailureListener { onSkip() }
    }
}
