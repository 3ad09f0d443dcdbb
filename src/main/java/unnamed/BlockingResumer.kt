/*
 * Runs the block through the service that the calling coroutine's context supplies.
 */
package unnamed

import kotlin.coroutines.coroutineContext

suspend fun blockingResumer(block: Function1<Any, Any>): Any? {
    val cont = coroutineContext
    return ContextServices.from(cont).execute(block)
}
