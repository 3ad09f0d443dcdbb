/*
 * Runs after the cookie removal finishes: it persists the cookie store and then loads the sign-in
 * page in the given WebView. The success flag is ignored, so the page loads whether or not removal
 * succeeded.
 */
package unnamed

import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment

/**
 * Once the old cookies are gone, the sign-in page is loaded fresh (while the fragment still has
 * its view).
 */
class CookiesClearedCallback(
    val cookieManager: CookieManager,
    val webView: WebView,
    val fragment: PsnInAppLoginFragment,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // flush writes the cleared store to storage before the fresh page reads cookies.
        cookieManager.flush()
        if (fragment.view != null) webView.loadUrl(BasePsnLoginViewModel.PSN_SIGN_IN_URL)
    }
}
