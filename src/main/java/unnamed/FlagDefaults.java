/*
 * Holds one shared constant built from two tn3 values and false.
 */
package unnamed;

import dramerex.tn3;

public abstract class FlagDefaults {

    public static final dramerex.hl1 DEFAULT_FLAG = new dramerex.hl1(
            tn3.STRING,
            tn3.BOOL,
            false
    );
}
