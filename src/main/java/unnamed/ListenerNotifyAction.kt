/*
 * Notifies one EventListener2 about event: mode 0 calls onEvent, and any other mode calls
 * onEventCompleted with 0L and null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ListenerNotifyAction(private val event: ListenerEvent, private val mode: Int) :
    Lambda<Unit>(1), (EventListener2) -> Unit {
    override fun invoke(listener: EventListener2) {
        if (mode == 0) listener.onEvent(event.source(), event.details())
        else listener.onEventCompleted(event.source(), event.details(), 0L, null)
    }
}
