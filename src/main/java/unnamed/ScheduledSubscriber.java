/*
 * Subscribes to a source on a scheduler worker and relays every signal downstream unchanged. run()
 * stores the worker thread in the inherited AtomicReference, drops the source reference and
 * subscribes. Requests made before onSubscribe accumulate in requested and are drained once the
 * upstream is set. Later requests go upstream directly when inline is true or the caller is the
 * worker thread, and otherwise go through a task on the worker. Terminal signals and cancel
 * dispose the worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledSubscriber extends AtomicReference<Thread> implements StreamSubscriber, StreamSubscription, Runnable {

  private static final long serialVersionUID = 8094547886072529208L;

  public final StreamSubscriber downstream;

  public final AbstractScheduler worker;

  public final AtomicReference<StreamSubscription> subscription;

  public final AtomicLong requested;

  public StreamSource source;

  // When false, requests from other threads go through the worker.
  public final boolean inline;

  public ScheduledSubscriber(StreamSubscriber actual, AbstractScheduler worker, StreamSource source, boolean requestOn) {
    this.downstream = actual;
    this.worker = worker;
    this.source = source;
    this.subscription = new AtomicReference<>();
    this.requested = new AtomicLong();
    this.inline = !requestOn;
  }

  @Override
  public final void onSubscribe(StreamSubscription s) {
    if (SubscriptionUtils.setOnce(this.subscription, s)) {
      // getAndSet(0) drains the amounts that request() calls added before the subscription
      // existed, so none are lost or sent twice.
      long r = requested.getAndSet(0L);
      if (r != 0L) {
        requestUpstream(r, s);
      }
    }
  }

  public final void requestUpstream(final long n, final StreamSubscription s) {
    if (inline || Thread.currentThread() == get()) {
      s.request(n);
    } else {
      worker.schedule(new RequestTask(s, n, 1));
    }
  }

  @Override
  public final void cancel() {
    SubscriptionUtils.cancel(subscription);
    worker.dispose();
  }

  @Override
  public final void onComplete() {
    downstream.onComplete();
    worker.dispose();
  }

  @Override
  public final void onError(Throwable t) {
    downstream.onError(t);
    worker.dispose();
  }

  @Override
  public final void onNext(Object t) {
    downstream.onNext(t);
  }

  @Override
  public final void request(final long n) {
    if (SubscriptionUtils.validate(n)) {
      AtomicReference<StreamSubscription> s = subscription;
      StreamSubscription s2 = s.get();
      if (s2 != null) {
        requestUpstream(n, s2);
      } else {
        LifecycleScopes.add(this.requested, n);

        // Re-reads the subscription after adding. If onSubscribe ran in between, its drain may
        // have missed this amount, so this thread drains it too; getAndSet(0) ensures only one
        // side forwards any given amount.
        s2 = s.get();
        if (s2 != null) {
          long r = requested.getAndSet(0L);
          if (r != 0L) {
            requestUpstream(r, s2);
          }
        }
      }
    }
  }

  @Override
  public final void run() {
    lazySet(Thread.currentThread());
    StreamSource src = source;
    source = null;
    ((BaseStream) src).subscribe(this);
  }
}
