// Stand-in for Google Mobile Ads (next-gen SDK), not served: a request for native ads of one unit.
package com.google.android.libraries.ads.mobile.sdk.nativead

class NativeAdRequest private constructor(
    val adUnitId: String,
    val nativeAdTypes: List<NativeAd.NativeAdType>,
) {
    class Builder(private val adUnitId: String, private val nativeAdTypes: List<NativeAd.NativeAdType>) {
        fun build(): NativeAdRequest = NativeAdRequest(adUnitId, nativeAdTypes)
    }
}
