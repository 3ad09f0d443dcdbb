/*
 * Exposes one dimension resource id as a plain static int.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Dimension ids, as the linked resource table gives them.
 */
public abstract class DimenResourceIds {
    public static int x80dp = R.dimen.x80dp;
}
