package unnamed

import dramerex.ConfigProvider
import dramerex.EventSink
import dramerex.Flags
import dramerex.RequestBuilder
import dramerex.WebViewClientBase
import dramerex.WebViewSettings
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Web view client that hands intercepted requests to the interceptor and, when the flag is on,
 * to the analytics fallback.
 */
class InterceptingWebViewClient(
    context: ServiceContext,
    requestBuilder: RequestBuilder,
    scope: CoroutineScope,
    configProvider: ConfigProvider,
    eventSink: EventSink,
    webViewSettings: WebViewSettings
) : WebViewClientBase(context, requestBuilder, scope, configProvider, eventSink, webViewSettings) {

    /**
     * Intercepts request. The analytics fallback is only used if the flag is on.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // With no request or no URL there is nothing to report or intercept. Null lets the web
        // view load the request itself.
        val url = request?.url ?: return null

        // Reported in the background without waiting for it.
        scope.launch {
            // The report runs for every request with a URL, whatever the interceptor or the
            // fallback return.
            reportInterceptedRequest(url, request)
        }

        val interceptor = this.interceptor
        var isFiredRequestAndInterceptResponse = if (interceptor != null) {
            // runBlocking holds the calling thread until the interceptor returns.
            runBlocking(EmptyCoroutineContext) {
                interceptor.interceptAndInspect(this@InterceptingWebViewClient, request)
            }
        } else {
            null
        }

        // A response from the interceptor wins, and the fallback is then never run.
        if (isFiredRequestAndInterceptResponse != null) {
            return isFiredRequestAndInterceptResponse
        }

        // The flag defaults to false. While it is off, a null from the interceptor is returned as
        // is.
        if (flags.getFlag("gads_analytics_events_via_webview_requests", false, Flags.VALUE_READER) as Boolean) {
            isFiredRequestAndInterceptResponse =
                runBlocking(EmptyCoroutineContext) { fallback(request) }
        }

        return isFiredRequestAndInterceptResponse
    }
}
