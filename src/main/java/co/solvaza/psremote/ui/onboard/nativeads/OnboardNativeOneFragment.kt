/*
 * First onboarding page. It logs a ViewOB1 event and then either loads a native ad or removes the
 * ad area. Users who are not premium get OnboardOneAdsLoader launched in the fragment's lifecycle
 * scope with the host activity. Premium users get the ad frame emptied and animated out. The
 * continue text is wired to a ClickHandler for this fragment.
 */
package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import co.solvaza.psremote.common.ViewOB1
import co.solvaza.psremote.databinding.FragmentOnboardNativeOneBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.ClickHandler
import unnamed.BillingClientManager
import unnamed.EventChannel
import unnamed.OnboardOneAdsLoader
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations
import unnamed.trackEvent

class OnboardNativeOneFragment : Hilt_OnboardNativeOneFragment<FragmentOnboardNativeOneBinding>() {
    /**
     * Shared with the host activity, so events sent here reach its observer.
     */
    val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun setupViews(bundle: Bundle?) {
        ViewOB1().trackEvent()

        // With a null binding nothing is set up, including the continue listener.
        binding?.apply {
            if (!billingClientManager.isPremiumUser) {
                // If the fragment is not attached to an activity, no ad load is started.
                activity?.let {
                    lifecycleScope.launch { OnboardOneAdsLoader(this@OnboardNativeOneFragment, it) }
                }
            } else {
                with(frameAds) {
                    // The frame is emptied before the slide-down starts, so an empty frame
                    // animates out.
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            // The listener is given the frame itself as its target.
                            this.setAnimationListener(ViewAnimationListener(this@with, 1))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            // Set for premium users and all others alike.
            txtContinueNewFlow.setOnClickListener(ClickHandler(this@OnboardNativeOneFragment, 29))
        }
    }
}
