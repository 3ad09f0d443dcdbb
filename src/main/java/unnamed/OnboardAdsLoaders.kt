/*
 * Places the onboarding native ad in the ad frame of pages one and three. Each loader suspends in
 * AdsUtils.loadNativeAd for the "native_onboard" placement. It then passes the result, with a
 * lambda that reads the page's frame, to a shared placer. The placer checks the page is still
 * alive, then inflates, binds and slides in the ad view.
 */
package unnamed

import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeOneFragment
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeThreeFragment

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

/** Loads the onboarding native ad into page one's ad slot. */
suspend fun OnboardOneAdsLoader(fragment: OnboardNativeOneFragment, context: FragmentActivity) =
    loadOnboardNativeAd(fragment, context, AdsUtils.loadNativeAd(fragment.adsManager, fragment.billingClientManager, "native_onboard") as NativeAd?) {
        fragment.binding?.frameAds
    }

/** Loads the onboarding native ad into page three's ad slot. */
suspend fun OnboardThreeAdsLoader(fragment: OnboardNativeThreeFragment, context: FragmentActivity) =
    loadOnboardNativeAd(fragment, context, AdsUtils.loadNativeAd(fragment.adsManager, fragment.billingClientManager, "native_onboard") as NativeAd?) {
        fragment.binding?.frameAds
    }

/**
 * Shows [nativeAd] in the page's ad slot; a missing ad leaves the page as it is, and an ad that
 * arrives after the page is gone is destroyed.
 */
private fun loadOnboardNativeAd(fragment: Fragment, context: FragmentActivity, nativeAd: NativeAd?, frame: () -> FrameLayout?) {
    nativeAd ?: return
    // The load can finish after the activity or fragment is gone. In that case the ad is destroyed
    // here, since no page will show it.
    if (AdsUtils.isDestroyed(context) || !fragment.isAdded) {
        nativeAd.destroy()
        return
    }
    try {
        (fragment.layoutInflater.inflate(LayoutIds.item_native_ads_ob, null) as NativeAdView).let {
            AdsUtils.bindNativeAd(it, nativeAd)
            // The frame is read only after binding, so a null binding leaves the bound view
            // unused. removeAllViews keeps a single ad in the slot.
            frame()?.let { frameLayout ->
                frameLayout.removeAllViews()
                val animation = AnimationUtils.loadAnimation(frameLayout.context, ViewAnimations.slide_up_fade_in)
                frameLayout.addView(it)
                it.startAnimation(animation)
            }
        }
    } catch (e: Exception) {
        // Failures in inflating, binding or animating are recorded, and the page stays without an
        // ad.
        BrowserUtils.recordException(e)
    }
}
