/*
 * Intercepts each WebView resource load. URIs that WebViewUris.isSetupDeep accepts run
 * dramerex.qw0 through CoroutineLaunchers.runSuspending and stop there, while every other URL
 * launches dramerex.cx0 with the raw string.
 */
package unnamed

import android.net.Uri
import android.webkit.WebView

class ResourceLoadingWebViewClient(
    host: AdWebViewContext,
    binding: dramerex.ow0,
    scope: SdkScope,
    resources: dramerex.rv0,
    callback: dramerex.e6,
    renderEventStream: dramerex.tq0,
) :
    dramerex.xw0(host, binding, scope, resources, callback, renderEventStream) {
    override fun onLoadResource(view: WebView, url: String) {
        val parsedUrl = Uri.parse(url)
        if (WebViewUris.isSetupDeep(parsedUrl)) {
            CoroutineLaunchers.runSuspending(dramerex.qw0(this, parsedUrl, null))
            return
        }
        CoroutineLaunchers.launch(c_3, null, dramerex.cx0(this, url, null), 3)
    }

}
