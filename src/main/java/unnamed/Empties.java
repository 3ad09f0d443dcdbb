/*
 * Holds one shared IntList built with argument 0, exposed as EMPTY.
 */
package unnamed;

public abstract class Empties {
    public static final IntList EMPTY = new IntList(0);
}
