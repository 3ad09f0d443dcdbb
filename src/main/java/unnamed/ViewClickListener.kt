package unnamed

import android.view.View
import co.solvaza.psremote.ui.alertdialog.AlternativeSignInSuggestDialogFragment
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment

/**
 * Click listener of the in-app sign-in screen. Kind 11 (create an account): the account is made
 * on the web, so the suggestion to use the browser flow is shown.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> {
                val fragment = target as PsnInAppLoginFragment
                AlternativeSignInSuggestDialogFragment()
                    .show(fragment.childFragmentManager, "AlternativeSignInSuggestDialogFragment")
            }
        }
    }
}
