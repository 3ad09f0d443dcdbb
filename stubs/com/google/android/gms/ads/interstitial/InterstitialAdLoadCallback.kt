// Stand-in for the legacy Google Mobile Ads SDK's interstitial load callback (not served): only the
// type, which unnamed.InterstitialLoadCallback extends without overriding anything. No ad loads here.
package com.google.android.gms.ads.interstitial

abstract class InterstitialAdLoadCallback
