/*
 * Turns an integer into a d1 value using the lookup from d1.a(), and throws a checked Exception
 * when no entry exists.
 */
package unnamed;

public final class AdSdkEnumParser {
    public static dramerex.d1 fromValue(int i) throws Exception {
        dramerex.d1 value = (dramerex.d1) dramerex.d1.a().get(i);
        if (value != null) {
            return value;
        }
        // The message names this class and the value that was rejected.
        throw new Exception("Invalid value for enum " + AdSdkEnumParser.class.getName() + ": " + i);
    }
}
