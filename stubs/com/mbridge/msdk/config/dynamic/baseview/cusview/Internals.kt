// Stand-in for classes of the Mintegral SDK (package
// com.mbridge.msdk.config.dynamic.baseview.cusview), which is not served. They are named in ad-SDK
// cases of merged app classes (ClickDispatcher, ClickHandler, ViewClickHandler); each has only the
// members called there, and no ad SDK runs here, so those cases never reach them.
package com.mbridge.msdk.config.dynamic.baseview.cusview

open class FeedBackLinerLayout {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}

open class MoreOfferContainerView {
    companion object {
        @JvmStatic
        fun c(vararg args: Any?): Any? = null
    }
}

open class SoundImageView {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}
