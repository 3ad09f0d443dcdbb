/*
 * Shared regex matching one or more lowercase hexadecimal digits.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class Patterns {

    public static final Regex HEX_PATTERN = new Regex("[a-f0-9]+");
}
