/*
 * Defines a web view error whose message puts a fixed unresponsive-renderer label in front of the
 * given text.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

internal class WebRenderProcessException(message: String? = null) : ErrorBase(
    Sdk.SDKError.b.WEBVIEW_ERROR, HashUtils.concat("WebRenderProcessUnresponsive: ", message), null
) {
}
