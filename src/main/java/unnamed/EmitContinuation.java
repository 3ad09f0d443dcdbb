/*
 * Holds the resume state for ValueCollector.emit: invokeSuspend records the result, sets the top
 * bit of label and re-enters emit with a null value and this object.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public PendingValue L$0;
    public int label;
    public final ValueCollector this$0;

    public EmitContinuation(ValueCollector collector, ContinuationCallback completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override  // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
