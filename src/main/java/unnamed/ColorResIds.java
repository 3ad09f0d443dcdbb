package unnamed;

import co.solvaza.psremote.R;

/**
 * Color ids of the play screen's tooltips, as the linked resource table gives them.
 */
public abstract class ColorResIds {
    public static int colorPrimary = R.color.colorPrimary;
    public static int tooltip_overlay_color = R.color.tooltip_overlay_color;
}
