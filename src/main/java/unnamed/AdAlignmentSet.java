/*
 * Singleton AdAlignment variant that prints as "Off". equals accepts any AdAlignmentSet and
 * hashCode is a fixed constant, so all instances compare and hash alike.
 */
package unnamed;

public final class AdAlignmentSet extends AdAlignment {
    public static final AdAlignmentSet INSTANCE = new AdAlignmentSet();

    @Override
    public String toString() {
        return "Off";
    }

    @Override
    public int hashCode() {
        return -1709072788;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else return other instanceof AdAlignmentSet;
    }
}
