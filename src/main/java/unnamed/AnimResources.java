/*
 * Java-readable holders for the four slide transition animation ids, each copied from the resource
 * table when the class first loads.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Screen transition animation ids, as the linked resource table gives them.
 */
public abstract class AnimResources {
    public static int slide_from_left = R.anim.slide_from_left;
    public static int slide_from_right = R.anim.slide_from_right;
    public static int slide_to_left = R.anim.slide_to_left;
    public static int slide_to_right = R.anim.slide_to_right;
}
