/*
 * Drives one MotionController's progress between 0 and 1 over time. The constructor adds the
 * animator to the scheduler's animators list and runs a first update. Each later update call
 * advances progress by elapsed time multiplied by the rate, evaluates the controller at the
 * interpolated value, and invalidates the MotionLayout while motion continues. Progress rises
 * until start is called, then falls toward 0 at a rate derived from duration. At either end the
 * view tags are updated and the animator joins the scheduler's finishedAnimators list, unless it
 * is a reverse animator reaching 1.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public final class MotionAnimator {
    /**
     * progress stays within 0..1. stepPerNano is applied to elapsed time scaled by 1e-6, so it is
     * progress per millisecond.
     */
    public float progress, stepPerNano;
    /**
     * Set for mode 3. A reverse animator does not finish at 1; it stays registered so that start
     * can run it back to 0.
     */
    public boolean reverse = false;
    public MotionAnimator(MotionScheduler motionScheduler, MotionController motionController, int initialDuration, int duration, int mode, Interpolator interpolator, int startTag, int endTag) {
        this.layout = motionScheduler;
        this.motionController = motionController;
        this.duration = duration;
        this.lastNanoTime = System.nanoTime();
        // Creates the shared list on first use, so the first animator for a scheduler does not hit
        // a null list.
        if (((ArrayList) motionScheduler.animators) == null) {
            motionScheduler.animators = new ArrayList();
        }
        ((ArrayList) motionScheduler.animators).add(this);
        this.interpolator = interpolator;
        this.startTag = startTag;
        this.endTag = endTag;
        if (mode == 3) {
            this.reverse = true;
        }
        // A zero duration gives Float.MAX_VALUE, so the first measurable step jumps straight to
        // the clamped value of 1. Example: 300 gives 1/300, so a 16 ms frame adds about 0.053.
        this.stepPerNano = initialDuration == 0 ? Float.MAX_VALUE : 1.0f / initialDuration;
        // lastNanoTime was set just above, so this first update sees almost no elapsed time.
        update();
    }
    public final void update() {
        boolean started = this.started;
        MotionScheduler motionScheduler = this.layout;
        TimeInterpolator timeInterpolator = this.interpolator;
        MotionController motionController = this.motionController;
        int endTag = this.endTag;
        int startTag = this.startTag;
        if (started) {
            long nanoTime = System.nanoTime();
            long elapsed = nanoTime - this.lastNanoTime;
            this.lastNanoTime = nanoTime;
            // Example: with progress 0.5, a rate of 1/200 and 50 ms elapsed, progress becomes
            // 0.25.
            float newProgress = this.progress - (((float) (elapsed * 1.0E-6d)) * this.stepPerNano);
            this.progress = newProgress;
            if (newProgress < 0.0f) {
                this.progress = 0.0f;
            }
            float position = this.progress;
            if (timeInterpolator != null) {
                position = timeInterpolator.getInterpolation(position);
            }
            float interpolated = position;
            boolean changed = motionController.evaluate(interpolated, nanoTime, this.velocity, motionController.view);
            // Reaching 0 stamps startTag with the current nanoTime, clears endTag, and queues this
            // animator as finished.
            if (this.progress <= 0.0f) {
                if (startTag != -1) {
                    motionController.view.setTag(startTag, Long.valueOf(System.nanoTime()));
                }
                if (endTag != -1) {
                    motionController.view.setTag(endTag, null);
                }
                ((ArrayList) motionScheduler.finishedAnimators).add(this);
            }
            // A redraw is requested while progress is above 0, or while the controller reports a
            // change from this evaluation.
            if (this.progress > 0.0f || changed) {
                ((MotionLayout) motionScheduler.motionLayout).invalidate();
                return;
            }
            return;
        }
        long nanoTime = System.nanoTime();
        long elapsed = nanoTime - this.lastNanoTime;
        this.lastNanoTime = nanoTime;
        float newProgress = this.progress + (((float) (elapsed * 1.0E-6d)) * this.stepPerNano);
        this.progress = newProgress;
        if (newProgress >= 1.0f) {
            this.progress = 1.0f;
        }
        float interpolated = timeInterpolator == null ? this.progress : timeInterpolator.getInterpolation(this.progress);
        boolean changed = motionController.evaluate(interpolated, nanoTime, this.velocity, motionController.view);
        if (this.progress >= 1.0f) {
            if (startTag != -1) {
                motionController.view.setTag(startTag, Long.valueOf(System.nanoTime()));
            }
            if (endTag != -1) {
                motionController.view.setTag(endTag, null);
            }
            // Forward-only animators finish at 1; reverse ones wait for the backward run that
            // start begins.
            if (!this.reverse) {
                ((ArrayList) motionScheduler.finishedAnimators).add(this);
            }
        }
        // Keeps requesting frames until progress reaches 1 and the controller reports no further
        // change.
        if (this.progress < 1.0f || changed) {
            ((MotionLayout) motionScheduler.motionLayout).invalidate();
        }
    }
    /**
     * Switches to the backward phase. A duration of -1 keeps the rate set from initialDuration,
     * and 0 makes the run back instantaneous. Resetting lastNanoTime keeps the time spent before
     * start out of the next step.
     */
    public final void start() {
        this.started = true;
        int duration = this.duration;
        if (duration != -1) {
            this.stepPerNano = duration == 0 ? Float.MAX_VALUE : 1.0f / duration;
        }
        ((MotionLayout) this.layout.motionLayout).invalidate();
        this.lastNanoTime = System.nanoTime();
    }
    public final Interpolator interpolator;
    public final MotionController motionController;
    public final Rect bounds = new Rect();
    public final MotionScheduler layout;
    /**
     * Passed to every evaluate call.
     */
    public final EvaluationCache velocity = new EvaluationCache(2);
    public long lastNanoTime;
    public final int duration;
    public boolean started = false;
    /**
     * A tag id of -1 means the view is not tagged.
     */
    public final int startTag;
    public final int endTag;
}
