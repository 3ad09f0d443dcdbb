/*
 * Repeats the bg_layout_ds id of DrawableIds as a separate static field.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Drawable ids of the store loading dialog, as the linked resource table gives them.
 */
public abstract class DsDrawableIds {
    public static int bg_layout_ds = R.drawable.bg_layout_ds;
}
