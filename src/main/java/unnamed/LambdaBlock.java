/*
 * Two-argument function object that takes a Composer and a change mask, then forwards five stored
 * arguments to one of two render calls chosen by kind, returning Unit. Each stored slot is cast to
 * the type its branch expects, so the constructor arguments must match that branch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaBlock extends AbstractLambda implements Function2 {
    public final int kind;
    public final Object arg0, arg1, arg2, arg3, arg4;
    /**
     * The first constructor argument is not stored.
     */
    public LambdaBlock(int ignored, int kind, Object p0, Object p1, Object p2, Object p3, Object p4) {
        super(2);
        this.kind = kind;
        this.arg0 = p0;
        this.arg1 = p1;
        this.arg2 = p2;
        this.arg3 = p3;
        this.arg4 = p4;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind 0 calls PrimitiveSerialDescriptor.render; any other kind calls
        // SliderRenderer.render.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The flags come from a fixed constant passed through updateChangedFlags, not from
                // the caller's mask.
                int flags = RecomposeUtils.updateChangedFlags(24577);
                TextConfig config = (TextConfig) this.arg4;
                ListState style = (ListState) this.arg1;
                Typography typography = (Typography) this.arg2;
                PrimitiveSerialDescriptor.render(this.arg0, style, typography, (String) this.arg3, config, composer, flags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                flags = RecomposeUtils.updateChangedFlags(1);
                // Slot order for this branch is arg0 registry, arg1 entry, arg2 value, arg3 second
                // value, arg4 slider state. A slot with the wrong type throws ClassCastException.
                Float secondValue = (Float) this.arg3;
                CallbackRegistry actions = (CallbackRegistry) this.arg0;
                Float value = (Float) this.arg2;
                SliderRenderer.render(actions, (RegistryEntry) this.arg1, value, secondValue, (SliderState) this.arg4, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
