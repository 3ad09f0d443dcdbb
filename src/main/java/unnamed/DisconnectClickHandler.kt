/*
 * Handles both buttons of the disconnect dialog. Every kind dismisses the dialog, and only kind 0
 * also stops the play session through the activity's PlayViewModel.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import co.solvaza.psremote.ui.alertdialog.DisconnectDialogFragment
import co.solvaza.psremote.ui.play.PlayViewModel

/** The disconnect dialog's buttons: [kind] 0 is yes (end the session and leave play), 1 is no. */
class DisconnectClickHandler(val fragment: DisconnectDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The state-loss variant lets the dismiss go through even after the activity saved
                // its state.
                fragment.dismissAllowingStateLoss()
                // A dialog no longer attached to an activity skips the stop.
                val activity = fragment.activity ?: return
                // Scoped to the activity, so this reaches the same PlayViewModel the play screen
                // holds, if it exists.
                ViewModelProvider(activity)[PlayViewModel::class.java].stop()
            }
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
