// Stand-in for Google Mobile Ads (next-gen SDK), not served: why an ad request failed.
package com.google.android.libraries.ads.mobile.sdk.common

class LoadAdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode { INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL }

    override fun toString(): String = "LoadAdError(code=$code, message=$message)"
}
