/*
 * Concrete binding for the help-us-grow layout with no bound expressions. executeBindings only
 * clears the dirty flags, and hasPendingBindings reports whether any are still set.
 */
package co.solvaza.psremote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import unnamed.ViewIds2;

public class ActivityHelpUsGrowBindingImpl extends ActivityHelpUsGrowBinding  {

    /**
     * Maps six view ids to indices 1 through 6, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending changes, where zero means nothing is waiting. It is read and cleared only
     * under this instance's lock.
     */
    public long mDirtyFlags;
    static {
        sViewsWithIds.put(ViewIds2.imgClose, 1);
        sViewsWithIds.put(ViewIds2.imgHeart, 2);
        sViewsWithIds.put(ViewIds2.txtTitle, 3);
        sViewsWithIds.put(ViewIds2.txtContent, 4);
        sViewsWithIds.put(ViewIds2.imgRating, 5);
        sViewsWithIds.put(ViewIds2.txtContinue, 6);
    }

    @Override
    public final void executeBindings() {
        // Clears the dirty flags under the binding's lock so it does not race with hasPendingBindings() reading
        // them.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ActivityHelpUsGrowBindingImpl(View view) {
        super(view);
    }
}
