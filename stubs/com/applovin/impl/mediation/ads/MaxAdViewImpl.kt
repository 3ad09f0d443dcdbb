// Stand-in for the AppLovin SDK's banner view implementation (com.applovin.impl.mediation.ads),
// which is not served. Named by unnamed.AdViewRunnable, with only the two calls it makes; no ad
// SDK runs here, so nothing reaches them.
package com.applovin.impl.mediation.ads

open class MaxAdViewImpl {
    companion object {
        @JvmStatic
        fun k(adView: MaxAdViewImpl) {}

        @JvmStatic
        fun o(adView: MaxAdViewImpl) {}
    }
}
