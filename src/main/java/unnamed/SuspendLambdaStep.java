/*
 * Holds the resume state of SuspendingOperation.execute: each resumption stores the result, sets
 * the top bit of label and re-enters execute with null arguments and this object.
 */
package unnamed;

import kotlin.Result;

public final class SuspendLambdaStep extends ContinuationBase {
    public OperationInput L$0;
    public OperationContext L$1;
    public Object result;
    public int label;
    public final SuspendingOperation this$0;

    public SuspendLambdaStep(SuspendingOperation owner, ContinuationBase completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override  // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object obj1 = this.this$0.execute(null, null, null, this);
        // A suspended marker passes through unchanged, and any other return value is wrapped in a
        // Result.
        return obj1 == CoroutineState.COROUTINE_SUSPENDED ? obj1 : new Result<>(obj1);
    }
}
