// Stand-in for Google Mobile Ads (next-gen SDK), not served: a loaded native ad's assets. No
// native ad ever fills here, so no instance is made outside this package.
package com.google.android.libraries.ads.mobile.sdk.nativead

class NativeAd internal constructor(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
) {
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    enum class NativeAdType { NATIVE }
}
