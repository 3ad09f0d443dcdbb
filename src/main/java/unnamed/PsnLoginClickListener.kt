/*
 * Handles two buttons on the external sign-in screen, chosen by mode. Mode 0 records a sign-in
 * event and opens the sign-in page in a browser. Any other mode reads the pasted redirect URL from
 * the view model and extracts its code query parameter. It then either starts the login with that
 * code or posts a failure state.
 */
package unnamed

import android.net.Uri
import android.view.View
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel
import co.solvaza.psremote.ui.psnlogin.external.PsnExternalLoginFragment

class PsnLoginClickListener(val fragment: PsnExternalLoginFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 is special; every other value, not just 1, takes the paste branch.
        when (this.mode) {
            0 -> {
                Tracker2.track(PsnLoginEvents.SIGN_IN)
                with(this.fragment) {
                    BrowserUtils.openUrl(requireContext(), "https://auth.api.sonyentertainmentnetwork.com/2.0/oauth/authorize?service_entity=urn:service-entity:psn&response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://remoteplay.dl.playstation.net/remoteplay/redirect&scope=psn:clientapp&request_locale=en_US&ui=pr&service_logo=ps&layout_type=popup&smcid=remoteplay&prompt=always&PlatformPrivacyWs1=minimal&", getString(R.string.sign_in_sony))
                }
            }
            else -> this.fragment.viewModel.let { psnExternalViewModel ->
                val value = psnExternalViewModel.codeInput.value
                // Uri.parse does not validate, and getQueryParameter throws on non-hierarchical
                // input such as mailto:x, as parsing null does; the catch turns either into null.
                val str2: String? = try {
                    Uri.parse(value).getQueryParameter("code")
                } catch (e: Exception) {
                    null
                }
                // A paste ending in ?code=abc passes abc to loginPsn; one without code, or with an
                // empty code=, gets the failure carrying the pasted text.
                if (str2 == null || str2.length == 0) {
                    psnExternalViewModel.errorState.value = BasePsnLoginViewModel.LoginState.Failure(IllegalStateException("Pasted url is invalid!"), "Invalid url: $value")
                } else {
                    psnExternalViewModel.loginPsn(str2)
                }
            }
        }
    }
}
