/*
 * Continuation used to resume SuspendTask.execute. invokeSuspend records the resume result, flags
 * labelBits and re-enters execute with this object.
 */
package unnamed;

public final class SuspendWrapper extends ContinuationBase {
    public Object lastResult;
    public int labelBits;
    public final SuspendTask owner;
    public SuspendTask collector;
    public Deferred2 sink;
    public Object cachedValue;

    public SuspendWrapper(SuspendTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Sign bit marks the continuation as resumed
        this.labelBits |= 0x80000000;
        // Passing this back lets execute read the lastResult and labelBits values set just above.
        return SuspendTask.execute(this.owner, null, this);
    }
}
