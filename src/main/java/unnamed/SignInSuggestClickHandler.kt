/*
 * Handles the alternative sign-in dialog's two buttons, both of which dismiss it. Only No is
 * tracked, and only Yes navigates.
 */
package unnamed

import android.content.Intent
import android.view.View
import co.solvaza.psremote.ui.alertdialog.AlternativeSignInSuggestDialogFragment
import co.solvaza.psremote.ui.psnlogin.PsnLoginActivity

/**
 * The alternative sign-in suggestion's buttons: 0 (No) closes it; 1 (Yes) switches to the browser
 * sign-in flow in place of the current sign-in screen.
 */
class SignInSuggestClickHandler(
    val dialog: AlternativeSignInSuggestDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The activity is read before dismissing so it is still at hand afterwards.
        val activity = dialog.activity
        if (kind == 0) AnalyticsTracker.track(PopUpAlternative.NO_CLICK_ALTERNATIVE)
        dialog.dismissAllowingStateLoss()
        if (kind == 1 && activity != null) {
            val intent = Intent(activity, PsnLoginActivity::class.java).apply {
                putExtra("EXTRA_IS_ALTERNATIVE_FLOW", true)
                putExtra("EXTRA_LOGIN_FROM_SCREEN", "sign_in_alternative")
                putExtra("EXTRA_LOGIN_SOURCE", PsnLoginSource.INSTRUCTION_ALTERNATIVE)
                putExtra("EXTRA_PENDING_INTERSTITIAL_EVENT", "sign_in_alternative_yes_click")
                // The browser flow's result goes to whoever started this sign-in.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            }
            activity.startActivity(intent)
            // When the dialog sits on a sign-in screen, that screen is closed so the browser flow
            // replaces it instead of stacking above it. With FLAG_ACTIVITY_FORWARD_RESULT, the
            // result still reaches the original caller.
            if (activity is PsnLoginActivity) activity.finish()
        }
    }
}
