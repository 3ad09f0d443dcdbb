/*
 * Exposes the tablet boolean resource id as a plain static int.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Boolean resource ids, as the linked resource table gives them.
 */
public abstract class BoolResIds {
    public static int is_tablet = R.bool.is_tablet;
}
