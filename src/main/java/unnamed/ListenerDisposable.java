/*
 * Undoes one listener registration, with kind choosing how. Kinds 0 and 1 unregister component
 * callbacks from the target's application context, kind 2 unregisters from a ListenerRegistry's
 * listeners, and any other kind removes an entry from a CallbackRegistry. The target and listener
 * types must match the kind, or the casts in dispose() throw ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ListenerDisposable implements Disposable2 {

    public final int kind;
    public final Object target;
    public final Object listener;

    public ListenerDisposable(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((ConfigChangeListener) this.listener);
                return;
            case 1:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((LowMemoryListener) this.listener);
                return;
            case 2:
                ((ListenerRegistry) this.target).listeners.unregister(this.listener);
                return;
            default:
                ((CallbackRegistry) this.target).entries.remove((RegistryEntry) this.listener);
                return;
        }
    }
}
