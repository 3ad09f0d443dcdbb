/*
 * Wraps a KeyEvent so equality and hashing follow the wrapped event; two wrappers are equal
 * exactly when their events are equal.
 */
package unnamed

import android.view.KeyEvent

class KeyEventWrapper(val event: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        if (other !is KeyEventWrapper) {
            return false;
        }
        return this.event == other.event;
    }

    override fun hashCode(): Int {
        return event.hashCode();
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$event)";
    }
}
