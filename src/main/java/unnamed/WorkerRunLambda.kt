package unnamed

/**
 * Suspends for as long as the worker's doWork runs.
 */
suspend fun runWorker(worker: BackgroundWorker) {
    worker.doWork()
}
