package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB1
import co.solvaza.psremote.databinding.FragmentOnboardNativeOneBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.CoroutineBuilders
import unnamed.EventChannel
import unnamed.EventUtils
import unnamed.LifecycleExtensions
import unnamed.OnboardOneAdsLoader
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations
import unnamed.ViewClickListener

/**
 * First onboarding page; shares the activity-scoped event channel with the other pages.
 */
class OnboardNativeOneFragment : Hilt_OnboardNativeOneFragment<FragmentOnboardNativeOneBinding>() {
    private val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun setupView(bundle: Bundle?) {
        EventUtils.trackEventOnly(ViewOB1())

        binding?.apply {
            // Premium users get no ad; the ad loader only runs for free users and only while the
            // fragment is attached to an activity.
            if (!billingClientManager.isPremiumUser) {
                activity?.let {
                    CoroutineBuilders.launch(
                        LifecycleExtensions.getLifecycleScope(this@OnboardNativeOneFragment),
                        null,
                        OnboardOneAdsLoader(this@OnboardNativeOneFragment, it, null),
                        3
                    )
                }
            } else {
                // Clears any ad views and animates the empty slot out of sight.
                with(frameAds) {
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            this.setAnimationListener(ViewAnimationListener(this@with, 1))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            // Continue is clickable at once on this page, unlike page two.
            txtContinueNewFlow.setOnClickListener(ViewClickListener(this@OnboardNativeOneFragment, 29))
        }
    }
}
