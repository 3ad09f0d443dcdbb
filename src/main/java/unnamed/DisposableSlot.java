/*
 * Holds at most one disposable handle. start creates it by calling the factory with the shared
 * DrawStyle.scope, and dispose releases it; stop does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DisposableSlot implements ScopedObserver {
    public DisposableHandle disposable;
    public final Function1 factory;

    public DisposableSlot(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public final void start() {
        KeyWrapper scope = DrawStyle.scope;
        this.disposable = (DisposableHandle) this.factory.invoke(scope);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void dispose() {
        DisposableHandle handle = this.disposable;
        if (handle != null) {
            handle.dispose();
        }
        // Clearing the field turns a repeat dispose into a no-op.
        this.disposable = null;
    }
}
