/*
 * Holds the WebView sign-in state. The WebView reports each URL it passes and the code it catches.
 * The code goes to loginPsn, and pages to open are sent back through pageToLoad. uiState and
 * loginState both expose the same base loginStateFlow.
 */
package unnamed

import android.app.Application
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The in-app (WebView) sign-in: the WebView client hands over the code from the redirect URL and
 * the URLs it passes.
 */
class PsnInAppLoginViewModel(app: Application, repo: PsnRepository) : BasePsnLoginViewModel(app, repo) {
    var loginSource: PsnLoginSource = PsnLoginSource.INSTRUCTION
    var authProvider: AuthProvider? = null
    var entryPoint: LoginEntryPoint? = null

    val uiState: StateFlow<LoginState> get() = loginStateFlow
    val loginState: StateFlow<LoginState> get() = loginStateFlow

    /** The page the WebView is on. */
    val currentUrl = MutableStateFlow("")

    /**
     * With one buffered slot, loadUrl never suspends. A request made while nobody collects is
     * dropped.
     */
    private val pagesToLoad = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** Pages the WebView is asked to open (e.g. account creation). */
    val pageToLoad: SharedFlow<String> = pagesToLoad.asSharedFlow()

    fun loadUrl(url: String) {
        pagesToLoad.tryEmit(url)
    }

    fun onAuthorizationCode(code: String) = loginPsn(code)

    fun onUrlChanged(url: String) {
        currentUrl.value = url
    }
}
