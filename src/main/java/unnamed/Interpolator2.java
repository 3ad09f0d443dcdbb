/*
 * Declares interpolation of animation vectors between start and end values, plus a completion
 * flag; the default interpolate computes a duration from the same three vectors and evaluates
 * interpolateAt at that duration.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;

public interface Interpolator2 {

    AnimationVector interpolateAt(long durationMs, AnimationVector start, AnimationVector end, AnimationVector current);

    long computeDuration(AnimationVector start, AnimationVector end, AnimationVector current);

    AnimationVector interpolateBackward(long elapsedMs, AnimationVector start, AnimationVector end, AnimationVector output);

    boolean isFinished();

    default AnimationVector interpolate(AnimationVector start, AnimationVector end, AnimationVector output) {
        long durationMs = computeDuration(start, end, output);
        return interpolateAt(durationMs, start, end, output);
    }
}
