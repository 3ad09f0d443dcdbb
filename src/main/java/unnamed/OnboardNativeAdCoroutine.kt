/*
 * Loads a native ad for the second onboarding screen and, if the screen is still usable, shows it
 * in the binding's ad frame with a slide-up fade-in animation. The ad is destroyed when the
 * activity is gone or the fragment is detached once loading ends. A still-active continue job is
 * cancelled and the continue button is shown.
 */
package unnamed

import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity

import co.solvaza.psremote.databinding.FragmentOnboardNativeTwoBinding
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeTwoFragment

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

suspend fun onboardNativeAdCoroutine(
    fragment: OnboardNativeTwoFragment,
    context: FragmentActivity
) {
    // The function returns without doing anything when the load yields null.
    val nativeAd = (AdsUtils.loadNativeAd(fragment.adsManager, fragment.billingClientManager, "native_onboard") as NativeAd?) ?: return

    // This is checked after the suspending load because the screen may have closed while it ran.
    if (AdsUtils.isDestroyed(context) || !fragment.isAdded) {
        nativeAd.destroy()
        return
    }

    try {
        fragment.continueJob.run {
            // Only an active job is cancelled; a null or finished job leaves the button as it is.
            if (this != null && isActive) {
                cancel(null)
                OnboardNativeTwoFragment.showContinueButton(fragment)
            }
        }
        (fragment.layoutInflater
            .inflate(LayoutIds.item_native_ads_ob, null) as NativeAdView).let {
            AdsUtils.bindNativeAd(it, nativeAd)
            (fragment.binding as FragmentOnboardNativeTwoBinding?)?.let { binding ->
                binding.frameAds.let { frameLayout ->
                    frameLayout.removeAllViews()
                    val animation = AnimationUtils.loadAnimation(
                        frameLayout.context,
                        ViewAnimations.slide_up_fade_in
                    )
                    // The view is added before its animation starts, so the animation runs on an
                    // attached view.
                    frameLayout.addView(it)
                    it.startAnimation(animation)
                }
            }
        }
    } catch (e: Exception) {
        // Inflate or bind failures are recorded and not rethrown.
        BrowserUtils.recordException(e)
    }
}
