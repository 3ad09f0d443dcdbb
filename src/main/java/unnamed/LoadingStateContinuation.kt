package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the state as loading, runs [PsnLoginAction] on the IO dispatcher and
 * publishes the success or error state from its result.
 */
class LoadingStateContinuation(
    private val context: CodeSubmitViewModel,
    private val loginId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Set before the IO call so observers see loading while it runs.
        context.state.value = CodeSubmitState.loading
        val repository = context.repo
        // The state is written after withContext returns; a failure without a message is published
        // with an empty message.
        when (val result = withContext(Dispatchers.IO, PsnLoginAction(repository, loginId))) {
            is SuccessResult -> context.state.value = CodeSubmitState.success
            is FailureResult -> context.state.value =
                CodeSubmitError(exception = result.exception, message = result.exception.message ?: "")
        }
    }
}
