/*
 * Callback interface for start, range, tick and delay events, which carry long positions.
 */
package unnamed;

public interface Ticker {
    public void onStart();

    public void onRange(long start, long end);

    public void onTick(long end, int step);

    public void onDelay(long end, int step);
}
