/*
 * Continuation for a suspend call on ml. invokeSuspend saves the result in d, sets the high bit of
 * f, and re-enters e.a.
 */
package dramerex;

import unnamed.Continuation3;
import unnamed.ContinuationBase;
import unnamed.CoroutineContext2;

public final class ll extends ContinuationBase {
    public ml a;
    public CoroutineContext2 b;
    public boolean c;
    public int f;
    public Object d;
    public final ml e;

    public ll(ml outer, Continuation3 continuation) {
        super(continuation);
        this.e = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.d = result;
        // flags the continuation as resumed before re-entering the suspend function
        this.f |= Integer.MIN_VALUE;
        return this.e.a(false, this);
    }
}
