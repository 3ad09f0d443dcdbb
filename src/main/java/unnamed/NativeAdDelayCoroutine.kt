package unnamed

import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeTwoFragment

import java.util.concurrent.CancellationException

suspend fun NativeAdDelayCoroutine(delay: Long, fragment: OnboardNativeTwoFragment) {
    try {
        try {
            Delay.await(delay)
            CoroutineUtils.withContext(MainDispatcher.instance, OnboardNativeTwoMainTask(fragment, null))
        } catch (e: CancellationException) {
            // The main-thread step still runs when the wait is cancelled.
            BrowserUtils.logError(e)
            CoroutineUtils.withContext(MainDispatcher.instance, OnboardNativeTwoMainTask(fragment, null))
        }
    } finally {
        // The finally block clears continueJob on every exit, including when the main-thread step
        // throws.
        fragment.continueJob = null
    }
}
