/*
 * Holds one shared constant built from two tn3 values and gn1.r().
 */
package unnamed;

import dramerex.tn3;

public abstract class DefaultMessageFlags {

    public static final dramerex.hl1 DEFAULT_MESSAGE_FLAG = new dramerex.hl1(
            tn3.STRING,
            tn3.MESSAGE,
            dramerex.gn1.r()
    );
}
