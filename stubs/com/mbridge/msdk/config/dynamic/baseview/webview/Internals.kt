// Stand-in for classes of the Mintegral SDK (package
// com.mbridge.msdk.config.dynamic.baseview.webview), which is not served. They are named in ad-SDK
// cases of merged app classes (ClickHandler); each has only the members called there, and no ad SDK
// runs here, so those cases never reach them.
package com.mbridge.msdk.config.dynamic.baseview.webview

open class ComponentWebView {
    companion object {
        @JvmStatic
        fun a(vararg args: Any?): Any? = null
    }
}
