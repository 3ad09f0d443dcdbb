package unnamed

/**
 * Suspends the caller until the worker's pending value completes.
 */
suspend fun WorkOwner.awaitPending() {
    worker.pending.await()
}
