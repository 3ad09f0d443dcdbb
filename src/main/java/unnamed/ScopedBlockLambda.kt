/*
 * Runs the stored suspend block as a StateProducerScope built from target and the calling
 * coroutine's context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedBlockLambda(
    private val block: suspend StateProducerScope.() -> Unit,
    private val target: MutableBoolState
) {

    suspend fun CoroutineScope.invoke() {
        StateProducerScope(target, this.coroutineContext).block()
    }
}
