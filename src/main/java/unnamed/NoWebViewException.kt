package unnamed

import com.vungle.ads.internal.protos.Sdk

/**
 * @param message String that will be added to message related with WebView. Can be null.
 */
class NoWebViewException(message: String? = null) :
    ErrorBase(
        error = Sdk.SDKError.b.WEBVIEW_ERROR,
        message = StringConcat.join("No WebView when playing ads. ", message),
        cause = null,
    )
