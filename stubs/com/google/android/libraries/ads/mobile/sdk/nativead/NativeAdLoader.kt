// Stand-in for Google Mobile Ads (next-gen SDK), not served: loads native ads, which never fill;
// the callback hears a NO_FILL error on the main thread.
package com.google.android.libraries.ads.mobile.sdk.nativead

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdNetwork
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

interface NativeAdLoaderCallback {
    fun onNativeAdLoaded(nativeAd: NativeAd) {}
    fun onAdFailedToLoad(adError: LoadAdError) {}
}

object NativeAdLoader {
    @JvmStatic
    fun load(request: NativeAdRequest, callback: NativeAdLoaderCallback) =
        AdNetwork.answerNoFill(request.adUnitId, object : AdLoadCallback<NativeAd> {
            override fun onAdLoaded(ad: NativeAd) = callback.onNativeAdLoaded(ad)
            override fun onAdFailedToLoad(adError: LoadAdError) = callback.onAdFailedToLoad(adError)
        })
}
