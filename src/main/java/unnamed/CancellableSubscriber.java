/*
 * The AtomicBoolean value itself is the once-only flag. Whichever of onError, onComplete or
 * dispose flips it from false to true first does the release work, and the others skip it.
 * onSubscribe hands this object downstream, so cancellation from downstream reaches dispose.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes events to the downstream observer and releases its connection node once,
 * on dispose or on termination.
 */
public final class CancellableSubscriber
    extends AtomicBoolean implements StreamObserver, TaskHandle {

  private static final long serialVersionUID = -7419642935409022375L;

  public final StreamObserver downstream;
  public final FlowableWrapper parent;
  public final ConnectionNode node;

  public TaskHandle upstream;

  public CancellableSubscriber(StreamObserver downstream, FlowableWrapper parent, ConnectionNode node) {
    this.downstream = downstream;
    this.parent = parent;
    this.node = node;
  }

  @Override
  public void onSubscribe(TaskHandle s) {
    if (HandleChecks.validate(upstream, s)) {
      upstream = s;
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(Object t) {
    downstream.onNext(t);
  }

  @Override
  public void onError(Throwable t) {
    if (compareAndSet(false, true)) {
      parent.terminate(node);
      downstream.onError(t);
    } else {
      // Errors arriving after termination or disposal go to the global uncaught handler rather
      // than downstream.
      EventUtils.reportUncaught(t);
    }
  }

  @Override
  public void onComplete() {
    if (compareAndSet(false, true)) {
      parent.terminate(node);
      downstream.onComplete();
    }
  }

  @Override
  public void dispose() {
    // Upstream is cancelled on every dispose call, before the flag check and regardless of its
    // result.
    upstream.dispose();
    if (compareAndSet(false, true)) {
      FlowableWrapper parent = this.parent;
      ConnectionNode node = this.node;
      // The subscriber count and the parent's current connection are read and changed under the
      // parent's lock, so concurrent disposals decrement consistently.
      synchronized (parent) {
        ConnectionNode current = (ConnectionNode) parent.connection;
        // Reset only when the last subscriber of the still-current connection leaves.
        if (current != null && current == node
            && ((node.subscriberCount -= 1L) == 0L && node.connected)) {
          parent.reset(node);
        }
      }
    }
  }
}
