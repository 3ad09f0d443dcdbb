package unnamed;

import androidx.lifecycle.runtime.R;

/**
 * The view-tree owner tag id of the lifecycle library, as its resource table gives it.
 */
public abstract class ViewTreeIds {
    public static int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
