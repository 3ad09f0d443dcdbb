/*
 * Second onboarding page. It keeps the continue button hidden behind a progress indicator until a
 * delay taken from remote config has passed. It loads or removes the native ad the same way as the
 * other pages. The delay runs as a coroutine kept in continueJob, and onDestroy cancels it.
 * showContinueButton swaps the progress indicator for the button.
 */
package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import co.solvaza.psremote.common.ViewOB2
import co.solvaza.psremote.databinding.FragmentOnboardNativeTwoBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import unnamed.EventChannel
import unnamed.ClickDispatcher
import unnamed.NativeAdDelayCoroutine
import unnamed.onboardNativeAdCoroutine
import unnamed.RemoteConfig
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations
import unnamed.trackEvent

class OnboardNativeTwoFragment : Hilt_OnboardNativeTwoFragment<FragmentOnboardNativeTwoBinding>() {

    val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Kept so onDestroy can cancel a delay that is still pending.
     */
    var continueJob: Job? = null

    override fun setupViews(bundle: Bundle?) {
        ViewOB2().trackEvent()

        // Delay before the continue button is shown, from remote config
        val freeTrialDurationMS = try {
            (RemoteConfig.delayOb2Next.second as Number).toLong()
        } catch (e: Exception) {
            // Any exception, such as a config value that is not a Number, is recorded, and the
            // delay falls back to 3000 ms.
            BrowserUtils.recordException(e)
            3000L
        }
        binding?.apply {
            // The progress indicator is shown before the delay starts and stays until
            // showContinueButton hides it.
            progressContinueNewFlow.visibility = View.VISIBLE
            // Runs on the main dispatcher because the code after the delay changes views.
            continueJob = lifecycleScope.launch(Dispatchers.Main) {
                NativeAdDelayCoroutine(freeTrialDurationMS, this@OnboardNativeTwoFragment)
            }
            // The delay runs whatever the premium status; only the ad handling differs.
            if (!billingClientManager.isPremiumUser) {
                activity?.let {
                    lifecycleScope.launch { onboardNativeAdCoroutine(this@OnboardNativeTwoFragment, it) }
                }
            } else {
                with(frameAds) {
                    // The frame is cleared before the animation, so an empty frame slides out.
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            // The animation listener is given the frame it belongs to.
                            this.setAnimationListener(ViewAnimationListener(this@with, 3))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            txtContinueNewFlow.setOnClickListener(ClickDispatcher(this@OnboardNativeTwoFragment, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a delay still pending when the fragment is destroyed.
        continueJob?.cancel()
    }

    companion object {
        @JvmStatic
        fun showContinueButton(fragment: OnboardNativeTwoFragment) {
            fragment.binding?.apply {
                txtContinueNewFlow.visibility = View.VISIBLE
                progressContinueNewFlow.visibility = View.GONE
            }
        }
    }
}
