package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that unparks [blockedThread] when it completes on another thread.
 */
internal class UnparkingEventLoop(
    context: CoroutineContext,
    private val blockedThread: Thread,
    private val owner: ThreadEventLoop
) : CoroutineBase(context, true) {
    override fun wakeBlockedThread(value: Any?) {
        // Only completion on another thread needs an unpark, since the blocked thread cannot be
        // parked while running this.
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread)
        }
    }
}
