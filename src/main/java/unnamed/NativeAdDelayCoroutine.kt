/*
 * Waits for the given delay, then shows the onboarding fragment's continue button on the main
 * thread. The button is shown whether or not the wait is cancelled, and fragment.continueJob is
 * cleared in every case.
 */
package unnamed

import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeTwoFragment

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun NativeAdDelayCoroutine(delay: Long, fragment: OnboardNativeTwoFragment) {
    try {
        try {
            delay(delay)
            withContext(Dispatchers.Main) { OnboardNativeTwoFragment.showContinueButton(fragment) }
        } catch (e: CancellationException) {
            // The main-thread step still runs when the wait is cancelled.
            BrowserUtils.logError(e)
            // NonCancellable lets this withContext run although the coroutine is already
            // cancelled; without it the call would throw at once.
            withContext(NonCancellable + Dispatchers.Main) { OnboardNativeTwoFragment.showContinueButton(fragment) }
        }
    } finally {
        // Runs even if showing the button throws.
        fragment.continueJob = null
    }
}
