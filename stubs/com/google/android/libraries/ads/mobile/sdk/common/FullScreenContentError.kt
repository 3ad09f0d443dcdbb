// Stand-in for Google Mobile Ads (next-gen SDK), not served: the error a full-screen ad reports when
// it fails to show; only the type, named by unnamed.ActivityAdCallbacks.
package com.google.android.libraries.ads.mobile.sdk.common

class FullScreenContentError
