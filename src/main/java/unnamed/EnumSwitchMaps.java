/*
 * Builds two int tables once, at class initialization, that map an enum constant's ordinal to the
 * case number a switch branches on. A switch reads table[ordinal] and matches 1, 2, 3 and so on. A
 * slot left unset reads 0 and matches no case.
 */
package unnamed;

// Ordinal-to-case lookup tables used by switch statements over enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by StateType ordinal: ordinals 0 to 3 give cases 1 to 4, so ordinal 2 yields case 3.
     */
    public static final int[] $SwitchMap$unnamed$StateType;
    public static final int[] $SwitchMap$unnamed$ModeType;

    static {
        // Sized from the enum's constant count. Each store is wrapped so that a NoSuchFieldError
        // leaves only that slot at 0 and does not abort class initialization.
        int[] is = new int[StateType.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$StateType = is;
        int[] is1 = new int[ModeType.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Here case order differs from ordinal order: ordinal 4 gets case 3, ordinals 2 and 3 get
        // cases 4 and 5, and ordinal 5 gets case 6.
        int[] is2 = new int[OptionType.values().length];
        try {
            is2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is2[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ModeType = is1;
    }
}
