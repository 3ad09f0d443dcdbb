/*
 * TimeValue that holds one long, micros, fixed at construction.
 */
package unnamed;

public final class TimeOffset extends TimeValue {
    public final long micros;

    public TimeOffset(long micros) {
        this.micros = micros;
    }
}
