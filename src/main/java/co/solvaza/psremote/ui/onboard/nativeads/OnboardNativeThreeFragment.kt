/*
 * Third onboarding page, the same as the first but with its own event and types. It logs a ViewOB3
 * event. Users who are not premium get OnboardThreeAdsLoader started with the host activity in the
 * fragment's lifecycle scope. Premium users see the ad frame cleared and sliding down out of view.
 * The continue text uses a ClickDispatcher for this fragment.
 */
package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import co.solvaza.psremote.common.ViewOB3
import co.solvaza.psremote.databinding.FragmentOnboardNativeThreeBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.EventChannel
import unnamed.ClickDispatcher
import unnamed.OnboardThreeAdsLoader
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations
import unnamed.trackEvent

class OnboardNativeThreeFragment : Hilt_OnboardNativeThreeFragment<FragmentOnboardNativeThreeBinding>() {

    /**
     * The same EventChannel instance the host activity observes.
     */
    val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun setupViews(bundle: Bundle?) {
        ViewOB3().trackEvent()
        binding?.apply {
            // Premium status is read once here; a change later on is not picked up by this page.
            if (!billingClientManager.isPremiumUser) {
                activity?.let {
                    // The loader runs in the fragment's lifecycle scope, so it stops when that
                    // scope ends.
                    lifecycleScope.launch { OnboardThreeAdsLoader(this@OnboardNativeThreeFragment, it) }
                }
            } else {
                with(frameAds) {
                    // Old ad views are removed first, so the fade-out shows an empty frame.
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            // The listener gets the ad frame as its view.
                            this.setAnimationListener(ViewAnimationListener(this@with, 2))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            // Attached whatever the premium status, as long as the binding is not null.
            txtContinueNewFlow.setOnClickListener(ClickDispatcher(this@OnboardNativeThreeFragment, 0))
        }
    }
}
