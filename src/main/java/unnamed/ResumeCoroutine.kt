/*
 * Runs the worker under the owner's mutex at default priority and marks completion on success. On
 * any exit it clears the running and scheduled flags and releases completion.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun resumeCoroutine(
  owner: ScrollableState,
  worker: Worker2,
  job: RetryPolicy,
  scope: CoroutineScope2
) {
  val contextJob = ComposeUtils.jobOf(scope.coroutineContext)
  var latestException: CancellationException? = null
  try {
    owner.isRunning = true
    owner.mutex.mutate(MutationPriority.Default) {
      worker.perform(owner, job, contextJob)
    }
    owner.completion.markDone()
  } catch (exception: CancellationException) {
    // Only a cancellation reaches release; any other failure passes null.
    latestException = exception
    throw exception
  } finally {
    owner.isRunning = false
    owner.completion.release(latestException)
    owner.isScheduled = false
  }
}
