/*
 * Paces billing reconnects with the shared attempts counter: past maxAttempts it marks the top
 * tracker STOP_CONNECT and removes it, otherwise it waits, runs onFailure and reports an
 * exception.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun BillingClientManager.billingConnectRetry(onFailure: () -> Unit) {
    val attemptIndex = attempts.getAndIncrement()
    if (attemptIndex >= maxAttempts) {
        val stack = purchaseTrackers
        val tracker = stack.peek() as PurchaseTracker?
        if (tracker != null) {
            tracker.connectState = ConnectState.STOP_CONNECT
        }
        stack.remove(stack.peek())
        return
    }

    // The wait doubles per attempt: index 3 with baseDelay 500 waits 2^3 * 500 = 4000 ms.
    val factor = Math.pow(2.0, attemptIndex.toDouble()).toFloat()
    val delayTime = (factor * baseDelay).toLong()
    delay(delayTime)
    onFailure()
    BrowserUtils.reportException(RuntimeException("Billing failed to Connect, just ignore!"))
}
