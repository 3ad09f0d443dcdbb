/*
 * Exposes a coroutine job's completion as a ListenableFuture. A completion handler registered at
 * construction settles the inner future, and every ListenableFuture method reads from or delegates
 * to that future.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class JobListenableFuture(job: CoroutineJob) : ListenableFuture<Any?> {
    @JvmField
    val future: SettableFuture2<Any?> = SettableFuture2()

    init {
        // Normal completion sets null. Any failure or cancellation cause is set as the future's
        // exception.
        job.invokeOnCompletion { th ->
            if (th == null) {
                future.set(null)
            } else {
                future.setException(th)
            }
            kotlin.Unit
        }
    }

    @Throws(InterruptedException::class)
    override fun get(): Any? {
        return future.get()
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit?): Any? {
        return future.get(timeout, unit)
    }

    override fun addListener(listener: Runnable?, executor: Executor?) {
        future.addListener(listener, executor)
    }

    /**
     * Cancelling affects only the inner future; the job itself is not cancelled here.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        // Reports cancelled only when the stored value is a FutureCancellation, not when the job
        // failed.
        return future.value is FutureCancellation
    }

    override fun isDone(): Boolean {
        return future.isDone()
    }
}
