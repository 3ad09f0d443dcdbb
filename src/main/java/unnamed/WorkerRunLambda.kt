/*
 * Runs the given worker's doWork once and discards its result.
 */
package unnamed

import androidx.work.CoroutineWorker

suspend fun runWorker(worker: CoroutineWorker) {
    worker.doWork()
}
