/*
 * Builds, at class load, a table from wr1 constant positions to switch case labels, sized to the
 * number of wr1 values.
 */
package unnamed;

public abstract class WrapperTypeSwitchMap {
    // Ordinal lookup table for switches over wr1
    public static final int[] $SwitchMap$dramerex$wr1;

    static {
        int[] is = new int[dramerex.wr1.values().length];
        try {
            // Each entry is guarded by NoSuchFieldError, so a constant that is missing at runtime
            // leaves its slot at 0, which matches no case.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dramerex.wr1 wr = dramerex.wr1.NATIVE;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dramerex$wr1 = is;
    }
}
