/*
 * Continuation-style callback pairing a coroutine context with an untyped resumeWith entry.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation3<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Any)
}
