/*
 * Holds the suspended state of a collect call on a ConditionalWriter. Its fields keep the pending
 * collector, sink and source across a suspension, and invokeSuspend resumes by calling collect
 * again with this object as the continuation.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public ConditionalWriter pendingCollector;

  public CollectSink pendingSink;

  public CollectSource pendingSource;

  public final ConditionalWriter collector;

  public CollectContinuation(ConditionalWriter collector, Continuation3 continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    int l = label;
    // Sign bit marks the call as a resumption.
    l |= 1 << 31;
    label = l;

    return collector.collect(null, this);
  }
}
