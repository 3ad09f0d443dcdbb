// Stand-in for Google Mobile Ads (next-gen SDK), not served. Shared by every ad format stand-in:
// there is no ad server here, so each load is answered, on the main thread, with a NO_FILL error.
package com.google.android.libraries.ads.mobile.sdk.common

import android.os.Handler
import android.os.Looper

internal object AdNetwork {
    /** Ad unit ids of every request made, oldest first. */
    val requests: MutableList<String> = mutableListOf()

    fun <T> answerNoFill(adUnitId: String, callback: AdLoadCallback<T>) {
        synchronized(requests) { requests.add(adUnitId) }
        Handler(Looper.getMainLooper()).post {
            callback.onAdFailedToLoad(LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No fill."))
        }
    }
}
