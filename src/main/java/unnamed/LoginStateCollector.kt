package unnamed

import android.app.Activity
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.alertdialog.AlternativeSignInSuggestDialogFragment
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginFragment
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel.LoginState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the sign-in state of a sign-in screen: success closes the sign-in with RESULT_OK (the
 * account is stored by then); a failure is shown and the browser sign-in suggested.
 */
class LoginStateCollector(
    val fragment: BasePsnLoginFragment<*>,
    val completion: Any?,
) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        val activity = fragment.activity ?: return
        when (value) {
            is LoginState.Success -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // The failure is shown, and the browser sign-in is suggested instead.
            is LoginState.Failure -> {
                BrowserUtils.showMessage(
                    activity,
                    activity.getString(R.string.sign_in_failed, value.trackingExtraMessage)
                )
                if (fragment.isAdded) {
                    AlternativeSignInSuggestDialogFragment()
                        .show(fragment.childFragmentManager, "AlternativeSignInSuggestDialogFragment")
                }
            }
            else -> {}
        }
    }
}
