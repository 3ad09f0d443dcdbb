/*
 * Immutable pair of long start and end values. UNSET is a shared instance with the same constant
 * in both fields.
 */
package unnamed;

public final class TimeRange {
    public final long start;
    public final long end;
    public static final TimeRange UNSET = new TimeRange(-9223372036854775807L, -9223372036854775807L);

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
