/*
 * Provider that builds its value from the stored registrar each time get is called, using one of
 * two static calls picked by kind.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final ComponentRegistrar registrar;
    public ComponentProvider(ComponentRegistrar componentRegistrar, int kind) {
        this.kind = kind;
        this.registrar = componentRegistrar;
    }
    @Override
    public final Object get() {
        // kind 0 calls ComponentRuntime.c; any other value calls ComponentRuntime.Builder.a.
        // Nothing is cached here, so every get repeats the call.
        switch (this.kind) {
            case 0:
                return ComponentRuntime.c(this.registrar);
            default:
                return ComponentRuntime.Builder.a(this.registrar);
        }
    }
}
