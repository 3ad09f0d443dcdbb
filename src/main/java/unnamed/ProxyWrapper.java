/*
 * Subclass that only forwards its parent argument to the superclass constructor.
 */
package unnamed;

public final class ProxyWrapper extends dramerex.ft0 {
    public ProxyWrapper(final dramerex.ht0 parent) {
        super(parent);
    }
}
