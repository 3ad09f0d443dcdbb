package co.solvaza.psremote.ui.onboard.nativeads

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB2
import co.solvaza.psremote.databinding.FragmentOnboardNativeTwoBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import unnamed.ContinueButtonDelay
import unnamed.CoroutineBuilders
import unnamed.CoroutineDispatchers
import unnamed.EventChannel
import unnamed.EventUtils
import unnamed.LaunchedJob
import unnamed.LifecycleExtensions
import unnamed.OnboardClickListener
import unnamed.OnboardTwoAdsLoader
import unnamed.RemoteConfig
import unnamed.ViewAnimationListener
import unnamed.ViewAnimations

/**
 * Second onboarding page; the continue button appears only after a delay, with a progress bar
 * shown until then.
 */
class OnboardNativeTwoFragment : Hilt_OnboardNativeTwoFragment<FragmentOnboardNativeTwoBinding>() {

    private val onboardViewModel: EventChannel by activityViewModels()

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Kept so the delayed reveal can be cancelled on destroy.
     */
    var continueJob: LaunchedJob? = null

    override fun setupView(bundle: Bundle?) {
        // Any failure reading or casting the remote value is recorded and the delay falls back to
        // 3000 ms, so the button still appears.
        EventUtils.trackEventOnly(ViewOB2())

        // Delay before the continue button is shown, from remote config
        val freeTrialDurationMS = try {
            (RemoteConfig.onboardContinueDelay.second as Number).toLong()
        } catch (e: Exception) {
            BrowserUtils.recordException(e)
            3000L
        }
        binding?.apply {
            // Progress stays visible until showContinueButton swaps it for the button.
            progressContinueNewFlow.visibility = View.VISIBLE
            // Runs on the main dispatcher because the delayed task changes views.
            continueJob = CoroutineBuilders.launch(
                LifecycleExtensions.getLifecycleScope(this@OnboardNativeTwoFragment),
                CoroutineDispatchers.main,
                ContinueButtonDelay(freeTrialDurationMS, this@OnboardNativeTwoFragment, null),
                2
            )
            // Ads load only for free users with an attached activity; premium users get the ad
            // slot cleared.
            if (!billingClientManager.isPremiumUser) {
                activity?.let {
                    CoroutineBuilders.launch(
                        LifecycleExtensions.getLifecycleScope(this@OnboardNativeTwoFragment),
                        null,
                        OnboardTwoAdsLoader(this@OnboardNativeTwoFragment, it, null),
                        3
                    )
                }
            } else {
                with(frameAds) {
                    removeAllViews()
                    val slideDownAnimation =
                        AnimationUtils.loadAnimation(context, ViewAnimations.slide_down_fade_out).apply {
                            this.setAnimationListener(ViewAnimationListener(this@with, 3))
                        }
                    startAnimation(slideDownAnimation)
                }
            }
            // The listener is set now, but the button is only shown after the delay.
            txtContinueNewFlow.setOnClickListener(OnboardClickListener(this@OnboardNativeTwoFragment, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending reveal so it never touches views after the fragment is destroyed.
        continueJob?.cancel(null)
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
