package unnamed

import androidx.lifecycle.Observer

/**
 * Hands each [OneTimeEvent] to [handler] once.
 */
class EventObserver<T>(private val handler: (T) -> Any?) : Observer<OneTimeEvent<T>> {
    override fun onChanged(value: OneTimeEvent<T>) {
        value.getContentIfNotHandled()?.let { handler(it) }
    }
}
