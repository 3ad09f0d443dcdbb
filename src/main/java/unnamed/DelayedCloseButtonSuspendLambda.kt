/*
 * Suspends three seconds, then makes the binding's close image visible; cancelling during the
 * delay leaves visibility unchanged.
 */
package unnamed

import android.view.View

import kotlinx.coroutines.delay

import co.solvaza.psremote.databinding.FragmentHelpUsGrowBinding

/**
 * Delay showing close button after 3s.
 */
class DelayedCloseButtonSuspendable(val binding: FragmentHelpUsGrowBinding) {
    suspend operator fun invoke() {
        delay(
            3_000L
        )
        binding.imgClose.visibility = View.VISIBLE
    }

}
