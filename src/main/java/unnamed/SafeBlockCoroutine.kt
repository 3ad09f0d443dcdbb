/*
 * Runs a suspending block in the given scope, then completes the deferred with its value, or with
 * a FailureResult holding whatever the block threw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun <T> runSafeBlock(scope: CoroutineScope, completer: Deferred2<T>, block: suspend CoroutineScope.() -> T) {
  val result = runCatching { block(scope) }
  val e = result.exceptionOrNull()
  if (e == null) {
    completer.complete(result.getOrNull())
  } else {
    completer.complete(FailureResult(false, e))
  }
}
