/*
 * Adds nothing to java.util.function.Function, so implementers supply only apply.
 */
package unnamed;

import java.util.function.Function;

public interface Transform extends Function {
}
