/*
 * Wraps an already-known value in the Lazy interface. getValue returns the value unchanged, and
 * toString prints it, giving "null" for a null value.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

public final class ValueLazy implements Lazy, Serializable {

    public final Object value;

    public ValueLazy(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        throw null;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
