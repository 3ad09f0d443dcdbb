/*
 * Copies three drawable resource ids into plain static fields for screens that read ids from here.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Drawable ids of the base library's screens, as the linked resource table gives them.
 */
public abstract class DrawableIds {
    public static int bg_banner = R.drawable.bg_banner;
    public static int bg_layout_ds = R.drawable.bg_layout_ds;
    public static int bg_premium = R.drawable.bg_premium;
}
