/*
 * Base observer for list change events, in which every callback except onItemRangeRemoved has an
 * empty default, so a subclass overrides only the events it needs.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class AdapterDataObserver {

    public void onItemRangeChanged(int positionStart, int itemCount) {
    }

    /**
     * Drops the payload and delegates, so a subclass that overrides only the two-argument form
     * still receives payload changes.
     */
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        this.onItemRangeChanged(positionStart, itemCount);
    }

    public void onChanged() {
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    }

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public void onStateRestorationPolicyChanged() {
    }


}
