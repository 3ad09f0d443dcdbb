/*
 * Hooks the positive button only once the dialog is shown, because an AlertDialog has no buttons
 * before then. The custom click listener replaces the default one, which would dismiss the dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Once the update prompt shows, its "Update" button opens the app's store page and leaves the
 * prompt open (a required update can't be passed by).
 */
class DialogShowListener(private val themeResId: Int, private val activity: Activity) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            openStorePage(activity)
        }
    }

    companion object {
        @JvmStatic
        fun openStorePage(activity: Activity) {
            val pkg = activity.packageName
            try {
                // Tries the store app's market link first. If no app handles it, the store's web
                // page opens in a browser instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
        }
    }
}
