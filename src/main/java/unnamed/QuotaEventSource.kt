package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's event bus: events (quota reached, permission requests, config loaded, ...) go to
 * [rxBus]; each screen keeps its subscriptions in [disposables] under its event key.
 */
object QuotaEventSource {
    @JvmField
    val rxBus: PublishSubject<Any> = PublishSubject.create<Any>()

    @JvmField
    val disposables = HashMap<Int, CompositeDisposable>()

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
