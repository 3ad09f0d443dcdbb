/*
 * Coroutine lambda that tests one SharingCommand and returns true unless it is START, so it
 * answers whether a command is anything other than a start. invoke builds a fresh instance through
 * create, stores the command in value, and then runs invokeSuspend on it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharingCommand;

public final class NotStartFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        NotStartFilter initializer = new NotStartFilter(2, completion);
        initializer.value = obj;
        return initializer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotStartFilter) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure. A successful call passes Unit, which is
        // otherwise ignored.
        ResultKt.throwOnFailure(obj);
        SharingCommand command = (SharingCommand) this.value;
        return command != SharingCommand.START;
    }

    public NotStartFilter(int arity, Continuation completion) {
        super(arity, completion);
    }
}
