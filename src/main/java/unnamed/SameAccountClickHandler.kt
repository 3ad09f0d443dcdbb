/*
 * Handles the same-account alert's two buttons, both of which dismiss it.
 */
package unnamed

import android.content.Intent
import android.view.View
import co.solvaza.psremote.ui.alertdialog.AlertSameAccountDialogFragment
import co.solvaza.psremote.ui.psnlogin.PsnLoginActivity

/**
 * The same-account alert's buttons: 0 (No) closes it; 1 (Yes) closes it and opens the sign-in so
 * another account can be used.
 */
class SameAccountClickHandler(
    val dialog: AlertSameAccountDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The activity is taken before dismissing so it is still at hand for starting the sign-in.
        val activity = dialog.activity
        dialog.dismissAllowingStateLoss()
        // Any kind other than 1 only closes the dialog.
        if (kind == 1 && activity != null) {
            activity.startActivity(Intent(activity, PsnLoginActivity::class.java).apply {
                putExtra("EXTRA_LOGIN_FROM_SCREEN", "same_account")
                putExtra("EXTRA_LOGIN_SOURCE", PsnLoginSource.INSTRUCTION)
            })
        }
    }
}
