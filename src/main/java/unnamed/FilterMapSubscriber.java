/*
 * Sits between an upstream source and a downstream observer. In mode 0 it passes on only values
 * that are instances of a wrapped Class, and in any other mode it maps each value through a
 * Mapper. The upstream handle is kept on subscribe, and when that handle is also a queue, poll,
 * isEmpty and clear work on it directly, applying the same filter or map. The done flag makes sure
 * downstream sees at most one terminal event. A failure in the filter or mapper disposes upstream
 * and is sent downstream as an error.
 */
package unnamed;

import java.util.Objects;

public final class FilterMapSubscriber implements Observer, FuseableQueue {

    public final Observer downstream;

    public final Object function;

    public boolean done;

    public TaskHandle upstream;

    public FuseableQueue queue;

    // 0 filters values by class, any other mode maps them through the function
    public final int mode;

    public FilterMapSubscriber(Observer downstream, Object function, int mode) {
        this.mode = mode;
        this.downstream = downstream;
        this.function = function;
    }

    @Override
    public final void onSubscribe(TaskHandle handle) {
        if (DisposableHelper.validate(this.upstream, handle)) {
            this.upstream = handle;
            if (handle instanceof FuseableQueue) {
                // queue is set only for queue-capable handles. clear, isEmpty and poll dereference
                // it, so they throw if upstream was not a FuseableQueue.
                this.queue = (FuseableQueue) handle;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public int requestFusion() {
        // Both branches return 0, so fusion is never granted in any mode.
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(Object obj) {
        // Items enter only through onNext or the upstream queue, never through offer.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        // A terminal error that arrives after done is not forwarded and goes to
        // EventUtils.reportUncaught instead.
        if (this.done) {
            EventUtils.reportUncaught(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0:
                Observer observer = this.downstream;
                try {
                    // function must be a DelegateWrapper whose delegate is a Class. Non-instances
                    // are dropped silently; with String.class, for example, an Integer is skipped.
                    if (!((Class) ((DelegateWrapper) this.function).delegate).isInstance(obj)) {
                        return;
                    }
                } catch (Throwable th) {
                    // The error is handled, upstream is disposed so it stops emitting, and onError
                    // marks done and notifies downstream once.
                    JsonKt.handleError(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                observer.onNext(obj);
                return;
            default:
                if (!this.done) {
                    Observer observer2 = this.downstream;
                    try {
                        Object mapped = ((Mapper) this.function).apply(obj);
                        // A null result throws here and is caught below, so it fails the stream
                        // like any mapper exception.
                        Objects.requireNonNull(mapped, "The mapper function returned a null value.");
                        obj = mapped;
                    } catch (Throwable th2) {
                        JsonKt.handleError(th2);
                        this.upstream.dispose();
                        onError(th2);
                        return;
                    }
                    observer2.onNext(obj);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object poll() {
        switch (this.mode) {
            case 0:
                Object item;
                do {
                    item = this.queue.poll();
                } while (item != null && !((Class) ((DelegateWrapper) this.function).delegate).isInstance(item));
                return item;
            default:
                Object value = this.queue.poll();
                if (value != null) {
                    // In poll, mapper exceptions and null results reach the caller directly
                    // instead of going through onError.
                    Object mapped = ((Mapper) this.function).apply(value);
                    Objects.requireNonNull(mapped, "The mapper function returned a null value.");
                    return mapped;
                }
                return null;
        }
    }
}
