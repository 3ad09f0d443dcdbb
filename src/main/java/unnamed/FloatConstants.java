/*
 * Holds two float constants and a test for a float that is NaN or lies within 0.5 of zero.
 */
package unnamed;

public abstract class FloatConstants {
    public static final float ZeroThreshold;
    public static final float One;

    static {
        ZeroThreshold = 6;
        One = 1;
    }

    public static final boolean Epsilon(float f) {
        // Example: 0.49 gives true, -0.5 gives false, and NaN gives true.
        return Float.isNaN(f) || Math.abs(f) < 0.5f;
    }
}
