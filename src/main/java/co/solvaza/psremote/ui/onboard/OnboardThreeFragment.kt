/*
 * Tracks the page-three view event when its views are set up and gives the next button to a click
 * dispatcher. The activity-scoped view model is the same EventChannel that OnboardActivity
 * observes.
 */
package co.solvaza.psremote.ui.onboard

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.common.ViewOB3
import co.solvaza.psremote.databinding.FragmentThreeOnboardBinding
import unnamed.ClickDispatcher
import unnamed.EventChannel
import unnamed.trackEvent

/**
 * Onboarding page three; its next button tells the shared onboarding view model.
 */
class OnboardThreeFragment : Hilt_OnboardThreeFragment<FragmentThreeOnboardBinding>() {
    val onboardViewModel: EventChannel by activityViewModels()

    override fun setupViews(bundle: Bundle?) {
        ViewOB3().trackEvent()
        binding?.txtNext?.setOnClickListener(ClickDispatcher(this, 3))
    }
}
