/*
 * A minimal push-stream toolkit. Sources replay their latest value to each new subscriber. flatMap
 * switches to the newest inner source, and combineLatest pairs the latest values of two sources.
 * DisposableBag ends a group of subscriptions together.
 */
package unnamed

/** Ends a subscription. */
fun interface Disposable {
    fun dispose()
}

/** Subscriptions that are ended together. */
class DisposableBag {
    private val items = mutableListOf<Disposable>()

    fun add(disposable: Disposable) {
        items += disposable
    }

    fun clear() {
        // Everything is disposed first and then forgotten, so a second clear disposes nothing
        // again.
        items.forEach { it.dispose() }
        items.clear()
    }
}

/**
 * A source of values that tells each subscriber the latest value at once and every later one.
 */
interface StreamSource<T> {
    fun subscribe(consumer: (T) -> Unit): Disposable

    /** Follows the source the latest value names, dropping the one before. */
    fun <R> flatMap(mapper: (T) -> StreamSource<R>): StreamSource<R> = object : StreamSource<R> {
        override fun subscribe(consumer: (R) -> Unit): Disposable {
            var inner: Disposable? = null
            val outer = this@StreamSource.subscribe { value ->
                inner?.dispose()
                // The previous inner subscription ends before the next starts, so only the newest
                // inner source reaches the consumer, and its replay delivers its current value at
                // once.
                inner = mapper(value).subscribe(consumer)
            }
            return Disposable {
                outer.dispose()
                inner?.dispose()
            }
        }
    }

    companion object {
        /** Combines the latest values of both once each has one. */
        fun <A, B, R> combineLatest(a: StreamSource<A>, b: StreamSource<B>, combiner: (A, B) -> R): StreamSource<R> =
            object : StreamSource<R> {
                override fun subscribe(consumer: (R) -> Unit): Disposable {
                    // NONE marks "no value yet" apart from a null value, so a source that emits
                    // null still counts as ready.
                    var lastA: Any? = NONE
                    var lastB: Any? = NONE
                    @Suppress("UNCHECKED_CAST")
                    fun emit() {
                        // If a emits 1, nothing is sent; then b emits "x" and combiner(1, "x") is
                        // sent; then a emits 2 and combiner(2, "x") is sent.
                        if (lastA !== NONE && lastB !== NONE) consumer(combiner(lastA as A, lastB as B))
                    }
                    val da = a.subscribe { lastA = it; emit() }
                    val db = b.subscribe { lastB = it; emit() }
                    return Disposable {
                        da.dispose()
                        db.dispose()
                    }
                }
            }

        private val NONE = Any()
    }
}

/** The same combination, under the name the touch controls use. */
object CombineLatestSource {
    fun <A, B, R> combineLatest(a: StreamSource<A>, b: StreamSource<B>, combiner: (A, B) -> R): StreamSource<R> =
        StreamSource.combineLatest(a, b, combiner)
}

/** A source holding its latest value; [onNext] sets it and tells the subscribers. */
class LatestValueSubject<T> : StreamSource<T> {
    /**
     * Iteration runs over a snapshot, so a consumer that disposes itself or adds another during
     * onNext causes no ConcurrentModificationException.
     */
    private val consumers = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()
    private var hasValue = false

    var value: T? = null
        private set

    fun onNext(next: T) {
        value = next
        hasValue = true
        consumers.forEach { it(next) }
    }

    override fun subscribe(consumer: (T) -> Unit): Disposable {
        consumers += consumer
        @Suppress("UNCHECKED_CAST")
        if (hasValue) consumer(value as T)
        // Removes the first equal entry, so the same lambda subscribed twice needs both of its
        // disposables called.
        return Disposable { consumers -= consumer }
    }
}
