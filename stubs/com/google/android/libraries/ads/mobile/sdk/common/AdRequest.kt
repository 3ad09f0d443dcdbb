// Stand-in for Google Mobile Ads (next-gen SDK), not served: a request for one ad unit.
package com.google.android.libraries.ads.mobile.sdk.common

open class AdRequest protected constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build(): AdRequest = AdRequest(adUnitId)
    }
}
