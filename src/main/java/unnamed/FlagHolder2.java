/*
 * Mutable holder for one boolean, false until it is set.
 */
package unnamed;

public final class FlagHolder2 {
    public boolean enabled;
}
