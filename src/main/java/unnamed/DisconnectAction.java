/*
 * A coroutine lambda that builds a disconnect callback for the play activity and runs it, first
 * letting an action gate take it over unless the view model's deviceRepo flag is set. create
 * copies the lambda with a new continuation, invoke starts that copy with Unit, and invokeSuspend
 * does all the work in one step without suspending, then returns Unit.
 */
package unnamed;

import co.solvaza.psremote.ui.play.PlayActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DisconnectAction extends SuspendLambda implements Function2 {
    public final PlayActivity activity;

    public DisconnectAction(PlayActivity playActivity, CoroutineContinuation continuation) {
        super(2, continuation);
        this.activity = playActivity;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new DisconnectAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisconnectAction) create((Unit) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PlayActivity playActivity;
        PlayActivityCallback disconnectCallback = new PlayActivityCallback(playActivity = this.activity, 1);
        int orientation = PlayActivity.orientation;
        // When deviceRepo is true the gate is skipped and the callback runs directly.
        if (!playActivity.getViewModel().deviceRepo) {
            // Run the callback directly when the gate does not take over
            if (!ActionGate.tryIntercept(playActivity.getGateConfig(), playActivity, "disconnect", new CallbackWrapper(disconnectCallback, 14), 24)) {
                disconnectCallback.invoke();
            }
        } else {
            disconnectCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
