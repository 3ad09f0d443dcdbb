/*
 * A page whose two buttons post events to the activity-scoped EventChannel that OnboardActivity
 * observes. The close button starts hidden, and a coroutine in the fragment's lifecycleScope
 * handles its reveal; that coroutine ends with the fragment if the fragment is destroyed first.
 */
package co.solvaza.psremote.ui.onboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import co.solvaza.psremote.common.ViewHelpUsGrow
import co.solvaza.psremote.databinding.FragmentHelpUsGrowBinding
import kotlinx.coroutines.launch
import unnamed.DelayedCloseButtonSuspendable
import unnamed.EventChannel
import unnamed.FinishRequest
import unnamed.RatingRequest
import unnamed.trackEvent

/**
 * "Help us grow" page: continue asks for the rating; the close button appears after a delay and
 * leaves onboarding.
 */
class HelpUsGrowFragment : Hilt_HelpUsGrowFragment<FragmentHelpUsGrowBinding>() {
    val onboardViewModel: EventChannel by activityViewModels()

    override fun setupViews(bundle: Bundle?) {
        ViewHelpUsGrow().trackEvent()
        binding?.apply {
            // Hidden before the coroutine starts, so it cannot be tapped until that coroutine
            // acts.
            imgClose.visibility = View.GONE
            lifecycleScope.launch { DelayedCloseButtonSuspendable(this@apply)() }
            txtContinue.setOnClickListener { onboardViewModel.onEvent(RatingRequest) }
            imgClose.setOnClickListener { onboardViewModel.onEvent(FinishRequest) }
        }
    }
}
