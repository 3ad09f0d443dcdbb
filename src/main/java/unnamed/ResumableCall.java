/*
 * Continuation that stores a resumed result and re-enters its owner's suspend body, keeping that
 * body's saved state in its fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResumableCall extends ContinuationBase {
   public final SuspendBody owner;
   public int label;
   public Object result;
   public Function1 callback;
   public SuspendBody target;

   public ResumableCall(SuspendBody owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, the usual Kotlin coroutine flag marking this call as a
      // resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }
}
