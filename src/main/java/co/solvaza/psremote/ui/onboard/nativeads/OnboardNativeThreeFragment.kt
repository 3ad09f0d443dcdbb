package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB3
import co.solvaza.psremote.databinding.FragmentOnboardNativeThreeBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.CoroutineBuilders
import unnamed.EventChannel
import unnamed.EventUtils
import unnamed.LifecycleExtensions
import unnamed.OnboardClickListener
import unnamed.OnboardThreeAdsLoader
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations

/**
 * Third onboarding page; same ad handling as page one, with its own loader and listener.
 */
class OnboardNativeThreeFragment : Hilt_OnboardNativeThreeFragment<FragmentOnboardNativeThreeBinding>() {

    private val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    override fun setupView(bundle: Bundle?) {
        EventUtils.trackEventOnly(ViewOB3())
        binding?.apply {
            // The ad is loaded in the fragment's lifecycle scope, so it stops with the fragment;
            // skipped when the activity is already gone.
            if (!billingClientManager.isPremiumUser) {
                activity?.let {
                    CoroutineBuilders.launch(
                        LifecycleExtensions.getLifecycleScope(this@OnboardNativeThreeFragment),
                        null,
                        OnboardThreeAdsLoader(this@OnboardNativeThreeFragment, it, null),
                        3
                    )
                }
            } else {
                // Premium path removes ad views and slides the empty container away.
                with(frameAds) {
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            this.setAnimationListener(ViewAnimationListener(this@with, 2))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            // Continue listener for this page, set whether or not an ad is shown.
            txtContinueNewFlow.setOnClickListener(OnboardClickListener(this@OnboardNativeThreeFragment, 0))
        }
    }
}
