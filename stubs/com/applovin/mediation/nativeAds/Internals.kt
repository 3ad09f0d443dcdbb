// Stand-in for classes of the AppLovin SDK (package com.applovin.mediation.nativeAds), which is not
// served. They are named in ad-SDK cases of merged app classes (ClickHandler); each has only the
// members called there, and no ad SDK runs here, so those cases never reach them.
package com.applovin.mediation.nativeAds

open class MaxNativeAd

open class MaxNativeAdView {
    companion object {
        @JvmStatic
        fun b(vararg args: Any?): Any? = null
    }
}
