/*
 * DrawStyle subclass whose only behaviour is printing as SUCCESS.
 */
package unnamed;

public final class SuccessResult extends DrawStyle {
    @Override public final String toString() {
        return "SUCCESS";
    }
}
