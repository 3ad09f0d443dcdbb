/*
 * Tracks the page-one view event when its views are set up and gives the next button to a click
 * dispatcher. The activity-scoped view model is the same EventChannel that OnboardActivity
 * observes.
 */
package co.solvaza.psremote.ui.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB1
import co.solvaza.psremote.databinding.FragmentOneOnboardBinding
import unnamed.ClickDispatcher
import unnamed.EventChannel
import unnamed.trackEvent

/**
 * Onboarding page one; its next button tells the shared onboarding view model.
 */
class OnboardOneFragment : Hilt_OnboardOneFragment<FragmentOneOnboardBinding>() {
    val onboardViewModel: EventChannel by activityViewModels()

    override fun setupViews(bundle: Bundle?) {
        ViewOB1().trackEvent()
        binding?.txtNext?.setOnClickListener(ClickDispatcher(this, 2))
    }
}
