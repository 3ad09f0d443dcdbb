package unnamed;

/**
 * Interpolates between start and end. interpolate() computes the duration first, then evaluates at
 * that duration.
 */
public interface Interpolator2 {

    IndexedVector interpolateAt(long durationMs, IndexedVector start, IndexedVector end, IndexedVector current);

    long computeDuration(IndexedVector start, IndexedVector end, IndexedVector current);

    IndexedVector interpolateBackward(long elapsedMs, IndexedVector start, IndexedVector end, IndexedVector output);

    boolean isFinished();

    default IndexedVector interpolate(IndexedVector start, IndexedVector end, IndexedVector output) {
        long durationMs = computeDuration(start, end, output);
        return interpolateAt(durationMs, start, end, output);
    }
}
