/*
 * Animates a float from a start value to a target value over a fixed time after a fixed delay,
 * shaping progress with an Easing curve. A value comes from clamping elapsed time into the active
 * window and interpolating, and velocity comes from two value samples taken one millisecond apart.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FloatAnimationSpec;

public final class EaseInterpolator implements FloatAnimationSpec {
    public final int durationMillis;
    public final Easing curve;
    public final long durationNanos;
    public final long delayNanos;

    public EaseInterpolator(int durationMillis, int delayMillis, Easing curve) {
        this.durationMillis = durationMillis;
        this.curve = curve;
        // Multiplying by a long literal makes the product a long, so a large millisecond count
        // cannot overflow int.
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delayMillis * 1000000L;
    }

    @Override // androidx.compose.animation.core.FloatAnimationSpec
    public final float getValueFromNanos(long j, float f, float f2, float f3) {
        float f4;
        long j2 = j - this.delayNanos;
        if (j2 < 0) {
            j2 = 0;
        }
        long j3 = this.durationNanos;
        if (j2 > j3) {
            j2 = j3;
        }
        // Zero duration jumps straight to the target instead of dividing by zero. For example,
        // with duration 300 ms and delay 100 ms, j at 250 ms gives 150 ms elapsed and a fraction
        // of 0.5.
        if (this.durationMillis == 0) {
            f4 = 1.0f;
        } else {
            f4 = (float) j2 / j3;
        }
        float fB = this.curve.transform(f4);
        return (f * (1 - fB)) + (f2 * fB);
    }

    @Override // androidx.compose.animation.core.FloatAnimationSpec
    public final float getVelocityFromNanos(long j, float f, float f2, float f3) {
        long j2 = j - this.delayNanos;
        if (j2 < 0) {
            j2 = 0;
        }
        long j3 = this.durationNanos;
        if (j2 > j3) {
            j2 = j3;
        }
        // At the very start the given initial velocity f3 is returned; otherwise the value now
        // minus the value 1 ms earlier, times 1000, gives units per second.
        if (j2 == 0) {
            return f3;
        }
        // one millisecond earlier
        long j4 = j2 - 1000000L;
        return ((float) 1000.0d) * (getValueFromNanos(j2 + this.delayNanos, f, f2, f3) - getValueFromNanos(j4 + this.delayNanos, f, f2, f3));
    }

    @Override // androidx.compose.animation.core.FloatAnimationSpec
    public final long getDurationNanos(float f, float f2, float f3) {
        return this.delayNanos + this.durationNanos;
    }
}
