/*
 * Four integer resource identifiers for card view background and shadow colours, held as non-final
 * static fields.
 */
package unnamed;

public abstract class CardViewColors {
    public static int cardview_dark_background = 2131099754;
    public static int cardview_light_background = 2131099755;
    public static int cardview_shadow_end_color = 2131099756;
    public static int cardview_shadow_start_color = 2131099757;
}
