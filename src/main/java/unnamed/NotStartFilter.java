package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotStartFilter extends SuspendLambda implements Function2 {
    public Object value;

    @Override
    public final Continuation3 create(Object obj, Continuation3 completion) {
        // Makes a fresh instance per call, so concurrent uses never share value.
        NotStartFilter initializer = new NotStartFilter(2, completion);
        initializer.value = obj;
        return initializer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotStartFilter) create((RunCommand) obj, (Continuation3) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * True for every command except START. It never suspends, and a failed result is rethrown
     * first.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RunCommand command = (RunCommand) this.value;
        return command != RunCommand.START;
    }

    public NotStartFilter(int arity, Continuation3 completion) {
        super(arity, completion);
    }
}
