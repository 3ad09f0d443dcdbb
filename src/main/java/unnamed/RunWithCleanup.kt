/*
 * Runs fetchSet and then calls onFinally, even when fetchSet throws or the coroutine is cancelled.
 */
package unnamed

suspend fun Repository.runWithCleanup(onFinally: () -> Unit) {
    try {
        fetchSet()
    } finally {
        onFinally()
    }
}
