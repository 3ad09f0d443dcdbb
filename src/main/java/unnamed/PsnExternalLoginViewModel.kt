/*
 * Runs the paste-a-link sign-in on top of BasePsnLoginViewModel. The link comes from the field or
 * the clipboard, and its code query parameter is handed to loginPsn. Results arrive on the base
 * loginStateFlow, and init turns each Success into true on activationState. A link without a code
 * sets errorState and fires invalidLinkEvent instead.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.ui.psnlogin.BasePsnLoginViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The browser sign-in: the user signs in on the web page, copies the link of the page it ends on
 * and pastes it here; the link's code is exchanged for the account.
 */
class PsnExternalLoginViewModel(private val app: Application, repo: PsnRepository) :
    BasePsnLoginViewModel(app, repo) {
    var loginSource: PsnLoginSource = PsnLoginSource.INSTRUCTION

    val uiState: StateFlow<LoginState> get() = loginStateFlow

    /** The link in the field. */
    val codeInput = MutableStateFlow<String?>(null)

    /** The last input error (a link with no code), or null. */
    val errorState = MutableStateFlow<LoginState.Failure?>(null)

    /**
     * With one buffered slot, tryEmit and emit never suspend. There is no replay, so an event
     * emitted while nobody collects is lost.
     */
    private val activationEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** true once a pasted link has signed the user in. */
    val activationState = activationEvents.asSharedFlow()

    private val invalidLinkEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** A link without a code was activated. */
    val invalidLinkEvent = invalidLinkEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // Collects for the whole life of the view model. Each Success state gives one true,
            // and other states give nothing.
            loginStateFlow.collect { if (it is LoginState.Success) activationEvents.emit(true) }
        }
    }

    /** Signs in with the code of the link in the field; a link with no code is reported instead. */
    fun activateLink() {
        val link = codeInput.value
        val code = codeFromLink(link)
        // A link whose code parameter is present but empty is treated the same as a link with
        // none.
        if (code.isNullOrEmpty()) {
            errorState.value = LoginState.Failure(IllegalStateException("Pasted url is invalid!"), "Invalid url: $link")
            // tryEmit never suspends. If the one-slot buffer is still full, this extra event is
            // dropped.
            invalidLinkEvents.tryEmit(Unit)
        } else {
            errorState.value = null
            // Clears the earlier error before handing the code to the base class.
            loginPsn(code)
        }
    }

    /**
     * When the clipboard holds a link with a code (the user copied it in the browser), it is put
     * in the field and activated, and true is returned; otherwise false.
     */
    fun checkNeedActivateFromClipboard(): Boolean {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        // Clipboard text without a code is ignored, and the field keeps its current value.
        if (codeFromLink(text).isNullOrEmpty()) return false
        codeInput.value = text
        activateLink()
        return true
    }

    companion object {
        /** The code query parameter of [link]; null when the link is missing, not a URL or has none. */
        @JvmStatic
        fun codeFromLink(link: String?): String? = try {
            // Uri.parse accepts almost anything, so text without a query gives null. A null link
            // throws, and so does opaque text such as "abc:def" in getQueryParameter; both end in
            // the catch.
            Uri.parse(link).getQueryParameter("code")
        } catch (e: Exception) {
            null
        }
    }
}
