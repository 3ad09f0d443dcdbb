package unnamed

import java.util.concurrent.CancellationException

/**
 * Builds the coroutine body that drains [channel]. For each received signal the pending flag is cleared and the
 * global changes are applied when there are any. The channel is cancelled when the loop ends, or with the failure
 * as cause when the loop fails.
 */
fun channelConsumer(channel: Emitter): suspend (CoroutineScopeRef) -> Unit = {
    try {
        val iterator = EmitterIterator(channel)
        while (iterator.hasNext()) {
            iterator.next()
            PendingSignals.pending.set(false)
            // The check runs under ChangeTracker.lock, but applyChanges runs after the lock is
            // released.
            val hasChanges = synchronized(ChangeTracker.lock) {
                ChangeTracker.globalState.current?.hasChanges() == true
            }
            if (hasChanges) {
                ChangeTracker.applyChanges()
            }
        }
    } catch (cause: Throwable) {
        // A cancellation is passed on unchanged. Other failures are wrapped, so the channel's
        // cause still carries the original error. The rethrow then fails the coroutine too.
        channel.cancel(
            cause as? CancellationException
                ?: CancellationFactory.create("Channel was consumed, consumer had failed", cause)
        )
        throw cause
    }
    channel.cancel(null)
}
