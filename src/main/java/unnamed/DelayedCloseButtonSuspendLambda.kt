package unnamed

import android.view.View

import co.solvaza.psremote.databinding.FragmentHelpUsGrowBinding

/**
 * Delay showing close button after 3s.
 */
class DelayedCloseButtonSuspendable(val binding: FragmentHelpUsGrowBinding) :
    suspend TaskScope.() -> Unit {
    /**
     * If cancelled during the delay, the close button stays hidden.
     */
    override suspend fun invoke(coroutineScope: TaskScope) {
        Timing.delay(
            3_000L
        )
        binding.imgClose.visibility = View.VISIBLE
    }

}
