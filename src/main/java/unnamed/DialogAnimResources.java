/*
 * Exposes animation resource ids from R.anim as static fields, one per dialog or slide animation,
 * read when the class initializes; they are plain ints, not final.
 */
package unnamed;

import co.solvaza.psremote.R;

public abstract class DialogAnimResources {
    public static int default_dialog_in = R.anim.default_dialog_in;
    public static int default_dialog_out = R.anim.default_dialog_out;
    public static int slide_down = R.anim.slide_down;
    public static int slide_from_left = R.anim.slide_from_left;
    public static int slide_from_right = R.anim.slide_from_right;
    public static int slide_to_left = R.anim.slide_to_left;
    public static int slide_to_right = R.anim.slide_to_right;
    public static int slide_up = R.anim.slide_up;
    public static int stay = R.anim.stay;
}
