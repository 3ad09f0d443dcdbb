// Stand-in for Google Mobile Ads (next-gen SDK), not served: the view group that shows a native
// ad's asset views (the app's item_native_ads_* layouts use it as their root).
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null

    var nativeAd: NativeAd? = null
        private set

    /**
     * Only keeps the ad in this stub, unlike the SDK, which also binds the media view and the
     * asset views to the ad.
     */
    fun registerNativeAd(nativeAd: NativeAd, mediaView: MediaView?) {
        this.nativeAd = nativeAd
    }

    fun destroy() {
        nativeAd = null
        removeAllViews()
    }
}
