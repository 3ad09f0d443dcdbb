/*
 * Routes WebView callbacks to one of two owners picked by the constructor: mode 0 serves an in-app
 * login fragment and mode 1 a WebDialog. Every override switches on mode and falls back to the
 * superclass for the other owner. Mode 0 acts only in the request-based URL check, passing
 * authorization codes and visited URLs to the fragment's view model. Mode 1 handles the string-URL
 * check and the page start, finish and error callbacks, parsing redirect responses, toggling the
 * spinner and views, and reporting failures through the dialog's listener.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment

import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.facebook.internal.WebDialog

import java.util.HashSet

class LoginWebViewClient : WebViewClient {
    /**
     * Set to 0 by the fragment constructor and 1 by the dialog one. Each override casts target
     * according to it, and only the constructors set the two together.
     */
    val mode: Int
    val target: View.OnCreateContextMenuListener

    constructor(fragment: PsnInAppLoginFragment) : super() {
        this.mode = 0
        this.target = fragment
    }
    constructor(dialog: WebDialog) : super() {
        this.mode = 1
        this.target = dialog
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        return when (mode) {
            0 -> {
                val fragment = target as PsnInAppLoginFragment
                // A non-empty code query parameter is handed to the view model. A missing request,
                // URL or code, or an empty code, is skipped.
                request?.url?.getQueryParameter("code")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let(fragment.viewModel::onAuthorizationCode)
                // A null request or URL becomes an empty string. The sign-up flags are set before
                // onUrlChanged sees the URL, and the chain ends in false, so the WebView loads
                // every URL itself.
                request?.url?.toString()
                    .orEmpty()
                    .also {
                        if (it.contains("create_account")) {
                            fragment.adsManager.showAd(fragment.activity, "sign_up")
                            fragment.viewModel.authProvider = AuthProvider.SONY
                            fragment.viewModel.currentSignUpSource = SignUpSource.SIGN_UP_SONY
                        }
                    }
                    .also(fragment.viewModel::onUrlChanged)
                    .let { false }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        return when (mode) {
            1 -> {
                "Redirect URL: $url"
                val loggingBehaviors: HashSet<*> = com.facebook.v.a
                val localUri = Uri.parse(url)
                // The path must be /dialog/... with an optional version prefix.
                // /v12.0/dialog/oauth and /dialog/feed match, /v12/dialog does not, and a null
                // path gives false.
                val isRedirect = localUri.path?.let {
                    "^/(v\\d+\\.\\d+/)??dialog/.*".toRegex().matches(it)
                } == true
                val dialog = target as WebDialog
                if (url.startsWith(dialog.expectedRedirectUrl)) {
                    val values = dialog.parseResponseUri(url)
                    // The error and the message each take the first non-null value among their
                    // keys, in the order written.
                    val error =
                        values.getString("error") ?: values.getString("error_type")
                    var errorMessage =
                        values.getString("error_msg") ?: values.getString("error_message")
                            ?: values.getString("error_description")

                    var errorCodeString = values.getString("error_code")
                    // Stays -1 when the code is absent, empty or unparsable. "190" gives 190 and
                    // "abc" gives -1, which the checks below treat as no code.
                    var errorCode: Int = -1
                    if (errorCodeString != null && !Utility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = Integer.parseInt(errorCodeString)
                        } catch (ex: java.lang.NumberFormatException) {
                            errorCode = -1
                        }
                    }
                    // Success needs all three to be empty. listenerCalled lets onComplete fire at
                    // most once before the dismiss. With no listener nothing happens, yet true is
                    // still returned.
                    if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                        dialog.onCompleteListener?.let {
                            if (!dialog.listenerCalled) {
                                dialog.listenerCalled = true
                                it.onComplete(values, null)
                                dialog.dismiss()
                            }
                        }
                    } else if (error != null && (error == "access_denied" || error == "OAuthAccessDeniedException")) {
                        dialog.cancel()
                    } else if (errorCode == 4201) {
                        dialog.cancel()
                    } else {
                        val requestError = FacebookRequestError(errorCode, error, errorMessage)
                        val exceptionCause = FacebookServiceException(requestError, errorMessage);
                        dialog.sendErrorToListener(exceptionCause)
                    }
                } else if (url.startsWith("fbconnect://cancel")) {
                    dialog.cancel()
                } else if (isRedirect || url.contains("touch")) {
                    return false
                } else {
                    // Other URLs open in an external activity. If no activity can handle them,
                    // false lets the WebView load them instead.
                    try {
                        dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                }
                // True tells the WebView not to load the URL itself.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, url)
                val dialog = target as WebDialog
                // The spinner is dismissed only while the dialog is attached. The frame
                // background, web view and cross image are updated either way, and isPageFinished
                // is set last.
                if (!dialog.isDetached) {
                    dialog.spinner?.dismiss()
                }
                dialog.contentFrameLayout?.setBackgroundColor(Color.TRANSPARENT)
                dialog.webView?.setVisibility(WebView.VISIBLE)
                dialog.crossImageView?.setVisibility(ImageView.VISIBLE)
                dialog.isPageFinished = true
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(
        view: WebView,
        url: String,
        bitmap: Bitmap?,
    ) {
        when (mode) {
            1 -> {
                "Webview loading URL: $url"
                val loggingBehaviors: HashSet<*> = com.facebook.v.a
                super.onPageStarted(view, url, bitmap)
                val dialog = target as WebDialog
                // Shows the spinner only while the dialog is still attached.
                if (!dialog.isDetached) {
                    dialog.spinner?.show()
                }
            }
            else -> super.onPageStarted(view, url, bitmap)
        }
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        when (mode) {
            1 -> {
                // Load errors reach the dialog's listener as a FacebookDialogException carrying
                // the description, code and failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl)
                (target as WebDialog).sendErrorToListener(FacebookDialogException(description, errorCode, failingUrl))
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        when (mode) {
            1 -> {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load. The failure is then reported with code
                // -11 and no description or URL.
                handler.cancel()
                (target as WebDialog).sendErrorToListener(FacebookDialogException(null, -11, null))
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

}
