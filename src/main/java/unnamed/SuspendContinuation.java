/*
 * Continuation for a call on SuspendingTask: when resumed, it stores the result, sets the sign bit
 * of label and re-enters caller.execute with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public int label;
    public final SuspendingTask caller;
    public Object result;

    public SuspendContinuation(SuspendingTask task, Continuation3 completion) {
        super(completion);
        this.caller = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.caller.execute(0, this);
    }
}
