/*
 * Completion continuation with an empty coroutine context. resumeWith clears caller and stores the
 * whole Result in result, whether it is success or failure, without unwrapping or rethrowing it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.DefaultConstructorMarker

internal class SuspendContinuation2(constructor: DefaultConstructorMarker?)
    : ContinuationScope(constructor), Continuation<Unit> {
    @JvmField
    var frame: SuspendBlock? = null

    @JvmField
    var value: Unit? = null

    @JvmField
    var result: Any? = null
    @JvmField
    var caller: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        this.caller = null
        // Readers must unwrap this as a Result; a failure is held here rather than thrown.
        this.result = result
    }
}
