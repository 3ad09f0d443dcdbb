/*
 * Two float constants, set in the static initializer: SMALL is 2 and LARGE is 6.
 */
package unnamed;

public abstract class Sizes {
    public static final float SMALL;
    public static final float LARGE;

    static {
        SMALL = 2;
        LARGE = 6;
    }
}
