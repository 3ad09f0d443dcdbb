// Stand-in for Google Mobile Ads (next-gen SDK), not served: what a full-screen ad (interstitial,
// app open) reports while it shows. Such an ad never fills here, so none is ever shown.
package com.google.android.libraries.ads.mobile.sdk.common

import android.app.Activity

interface FullScreenContentCallback {
    fun onAdShowedFullScreenContent() {}
    fun onAdDismissedFullScreenContent() {}
    /**
     * Takes a LoadAdError in this stub, unlike the SDK, which passes a FullScreenContentError.
     */
    fun onAdFailedToShowFullScreenContent(fullScreenContentError: LoadAdError) {}
}

abstract class FullScreenAd internal constructor(val adUnitId: String) {
    var adEventCallback: FullScreenContentCallback? = null

    /** There is no ad content to draw: the ad reports itself shown and at once dismissed. */
    fun show(activity: Activity) {
        adEventCallback?.onAdShowedFullScreenContent()
        adEventCallback?.onAdDismissedFullScreenContent()
    }
}
