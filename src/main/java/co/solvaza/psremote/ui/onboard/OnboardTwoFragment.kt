/*
 * Tracks the page-two view event when its views are set up and gives the next button to a click
 * dispatcher. The activity-scoped view model is the same EventChannel that OnboardActivity
 * observes.
 */
package co.solvaza.psremote.ui.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB2
import co.solvaza.psremote.databinding.FragmentTwoOnboardBinding
import unnamed.ClickDispatcher
import unnamed.EventChannel
import unnamed.trackEvent

/**
 * Onboarding page two; its next button tells the shared onboarding view model.
 */
class OnboardTwoFragment : Hilt_OnboardTwoFragment<FragmentTwoOnboardBinding>() {
    val onboardViewModel: EventChannel by activityViewModels()

    override fun setupViews(bundle: Bundle?) {
        ViewOB2().trackEvent()
        binding?.txtNext?.setOnClickListener(ClickDispatcher(this, 4))
    }
}
