/*
 * Holds the app-wide RxJava bus and, per screen key, the CompositeDisposable of that screen's
 * subscriptions. Keys from create are unique within the process. unregister removes and disposes
 * the subscriptions of that key.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's event bus: events (quota reached, permission requests, config loaded, ...) go to
 * [rxBus]; each screen keeps its subscriptions in [disposables] under its event key.
 */
object QuotaEventSource {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events posted after it
     * subscribed.
     */
    @JvmField
    val rxBus: PublishSubject<Any> = PublishSubject.create<Any>()

    @JvmField
    val disposables = HashMap<Int, CompositeDisposable>()

    private val lastKey = AtomicInteger()

    /** A new key for a screen or view model on the bus. */
    @JvmStatic
    fun create(): Int = lastKey.incrementAndGet()

    /** Ends the subscriptions of [subscriber]'s screen. */
    @JvmStatic
    fun unregister(subscriber: EventSubscriber) {
        disposables.remove(subscriber.getEventKey())?.dispose()
    }
}

/** An event on the app's bus; [code] 19: the remote config was applied. */
class AppEvent(val code: Int)

/** Posted on the bus when an action quota is used up. */
object QuotaReachedEvent
