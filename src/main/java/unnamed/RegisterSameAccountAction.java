/*
 * Runs as a suspend block for a RegisterFragment. When invoked, it records a tracking event and
 * then shows an AlertSameAccountDialogFragment over that fragment, finishing without suspending.
 */
package unnamed;

import co.solvaza.psremote.ui.alertdialog.AlertSameAccountDialogFragment;
import co.solvaza.psremote.ui.registerdevice.RegisterFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RegisterSameAccountAction extends SuspendBlock implements Function2 {
    public final RegisterFragment $fragment;

    public RegisterSameAccountAction(RegisterFragment registerFragment, ContinuationCallback completion) {
        super(2, completion);
        this.$fragment = registerFragment;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback completion) {
        return new RegisterSameAccountAction(this.$fragment, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be Unit and the second a ContinuationCallback, or the casts
        // throw; it then runs the body at once with Unit.
        return ((RegisterSameAccountAction) create((Unit) obj, (ContinuationCallback) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.a(obj);
        Tracker2.track(EventKey.DEFAULT);
        AlertSameAccountDialogFragment fragment = new AlertSameAccountDialogFragment();
        Navigator.show(this.$fragment, fragment, "AlertSameAccountDialogFragment");
        return Unit.a;
    }
}
