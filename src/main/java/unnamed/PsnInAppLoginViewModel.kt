package unnamed

import android.app.Application
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The in-app (WebView) sign-in: the WebView client hands over the code from the redirect URL and
 * the URLs it passes.
 */
class PsnInAppLoginViewModel(app: Application, repo: PsnRepository) : BasePsnLoginViewModel(app, repo) {
    var loginSource: PsnLoginSource = PsnLoginSource.INSTRUCTION
    var authProvider: AuthProvider? = null

    val uiState: StateFlow<LoginState> get() = loginStateFlow
    val loginState: StateFlow<LoginState> get() = loginStateFlow

    /** The page the WebView is on. */
    val currentUrl = MutableStateFlow("")

    fun onAuthorizationCode(code: String) = loginPsn(code)

    fun onUrlChanged(url: String) {
        currentUrl.value = url
    }
}
