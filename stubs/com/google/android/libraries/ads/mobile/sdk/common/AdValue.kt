// Stand-in for Google Mobile Ads (next-gen SDK, com.google.android.libraries.ads.mobile.sdk), not
// served: the paid value of an ad impression. No ad ever fills here, so none is reported.
package com.google.android.libraries.ads.mobile.sdk.common

class AdValue(val valueMicros: Long, val currencyCode: String)
