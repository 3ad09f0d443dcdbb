// Stand-in for Google Mobile Ads (next-gen SDK), not served: banner ads, which never fill.
package com.google.android.libraries.ads.mobile.sdk.banner

import android.app.Activity
import android.view.View
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdNetwork
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

class BannerAd private constructor(val adUnitId: String) {
    private var view: View? = null

    /**
     * Gives an empty view, made once per ad, in this stub, unlike the SDK, which gives the view
     * that shows the banner's content.
     */
    fun getView(activity: Activity): View = view ?: View(activity).also { view = it }

    fun destroy() {
        view = null
    }

    companion object {
        @JvmStatic
        fun load(adRequest: AdRequest, adLoadCallback: AdLoadCallback<BannerAd>) =
            AdNetwork.answerNoFill(adRequest.adUnitId, adLoadCallback)
    }
}
