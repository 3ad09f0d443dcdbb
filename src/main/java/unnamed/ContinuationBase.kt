/*
 * Holds the coroutine context for a resumable step. The first time interception is requested, it
 * wraps itself once with the context's dispatcher. On release it waits out any claim on that
 * wrapper, returns the wrapper's reusable state and then marks itself released.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContinuationBase public constructor(
    completion: Continuation3<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    public constructor(completion: Continuation3<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if no context was given, for example when the single-argument constructor received a
     * null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation3<Any?>? = null

    public fun intercepted(): Continuation3<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.let { InterceptedContinuation(it as Dispatcher, this) } ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!! as Dispatcher
            val continuation = intercepted as InterceptedContinuation
            // Spin until the continuation is no longer claimed by another thread
            while (InterceptedContinuation.stateUpdater.get(continuation) === ContinuationMarkers.claimed) {
            }
            (InterceptedContinuation.stateUpdater.get(continuation) as? ReusableContinuation)?.release()
        }
        // This is set even when nothing was intercepted, so later calls see the released marker
        // rather than a live wrapper.
        this.intercepted = ReleasedMarker
    }
}
