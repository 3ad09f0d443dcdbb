/*
 * Passes items from an upstream source, which it asks for everything, on to the downstream only as
 * far as the downstream's own requests allow. The AtomicLong it extends counts those outstanding
 * requests: request adds to the count, each delivered item subtracts one, and an item that arrives
 * at zero cancels upstream and raises BackpressureException. The done flag makes onComplete and
 * onError terminal, so later completions are dropped and later errors go to
 * EventUtils.reportUncaught.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class CountingSubscriber extends AtomicLong implements FlowSubscriber, FlowSubscription {
    private static final long serialVersionUID = -3176480756392482682L;
    public final FlowSubscriber downstream;
    public FlowSubscription upstream;
    public boolean done;

    public CountingSubscriber(FlowSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(FlowSubscription s) {
        if (SubscriptionChecks.validateSubscription(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // The downstream is subscribed first, so it can call request before any item is
            // pulled, and Long.MAX_VALUE then asks upstream for unbounded items.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            EventUtils.reportUncaught(t);
            return;
        }
        done = true;
        this.downstream.onError(t);
    }

    @Override
    public final void onNext(Object t) {
        if (this.done) {
            return;
        }
        // With 2 requested, two items pass and the count goes 2, 1, 0, so a third item takes the
        // else branch.
        if (this.get() != 0L) {
            this.downstream.onNext(t);
            LifecycleScopes.subtractRequested(this, 1L);
        } else {
            this.upstream.cancel();
            onError(new BackpressureException("could not emit value due to lack of requests"));
        }
    }

    @Override
    public final void request(long n) {
        if (SubscriptionChecks.validateRequest(n)) {
            LifecycleScopes.addRequested(this, n);
        }
    }
}
