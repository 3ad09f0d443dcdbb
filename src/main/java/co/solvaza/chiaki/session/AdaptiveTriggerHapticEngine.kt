package co.solvaza.chiaki.session

import android.os.VibrationEffect
import android.os.Vibrator

import co.solvaza.chiaki.session.TriggerEffectClassifier.TriggerMode
import co.solvaza.chiaki.session.TriggerEffectClassifier.TriggerState

/**
 * Generates haptic feedback that mimics adaptive trigger behavior.
 *
 * Strong feedback when:
 * - Touch screen triggers are pressed (L2/R2)
 * - Physical trigger position reaches the adaptive effect threshold
 * - Trigger effects are "Blocked" (hard stop)
 *
 * Provides progressive vibration based on trigger pull depth
 * and effect type (Light/Medium/Heavy).
 */
class AdaptiveTriggerHapticEngine(private val vibrator: Vibrator?) {

    private val classifier = TriggerEffectClassifier()
    private var leftState = TriggerState()
    private var rightState = TriggerState()
    private var lastVibrateTime = 0L

    /** Minimum interval between vibrations */
    private val minVibrateIntervalMs = 50L

    data class HapticFeedback(
        val amplitude: Int = 0,
        val durationMs: Long = 0
    )

    /**
     * Update adaptive trigger effect state from the given effect data.
     */
    fun updateEffects(typeLeft: Int, typeRight: Int, leftData: ByteArray, rightData: ByteArray) {
        /**
         * Both sides are reclassified on every call, replacing the previous states entirely.
         */
        leftState = classifier.classify(typeLeft, leftData)
        rightState = classifier.classify(typeRight, rightData)
    }

    /**
     * Handle touch screen trigger press/release.
     * @param isLeft true for L2, false for R2
     * @param pressed true when trigger is being pressed
     */
    fun onTouchTrigger(isLeft: Boolean, pressed: Boolean) {
        val state = if (isLeft) leftState else rightState
        // With no effect on this side, neither press nor release vibrates.
        if (state.mode == TriggerMode.NONE) return

        if (pressed) {
            // A touch has no depth, so the press counts as at the effect start or at 0.3,
            // whichever is later. With start 0.1, progress is 0.2 / 0.9, about 0.22.
            val pos = state.startPosition.coerceAtLeast(0.3f)
            val feedback = computeFeedback(state, pos)
            if (feedback.amplitude > 0) vibrate(feedback)
        } else {
            // On release with heavy/blocked resistance, give a brief vibration
            if (state.mode == TriggerMode.HEAVY || state.mode == TriggerMode.BLOCKED) {
                vibrate(
                    HapticFeedback(
                        amplitude = (state.strength * 200).toInt().coerceIn(100, 255),
                        durationMs = 40
                    )
                )
            }
        }
    }

    /**
     * Update with physical controller trigger values (0.0 = released, 1.0 = fully pressed).
     * Generates continuously-varying feedback based on position relative to effect start.
     */
    fun onTriggerPositionChanged(leftPos: Float, rightPos: Float) {
        val leftFeedback = computeFeedback(leftState, leftPos)
        val rightFeedback = computeFeedback(rightState, rightPos)

        // Only vibrate for the stronger signal
        val feedback = if (leftFeedback.amplitude > rightFeedback.amplitude) {
            leftFeedback
        } else {
            rightFeedback
        }

        if (feedback.amplitude > 0) {
            vibrate(feedback)
        }
    }

    private fun computeFeedback(state: TriggerState, triggerPos: Float): HapticFeedback {
        if (state.mode == TriggerMode.NONE) return HapticFeedback()

        // No feedback before effect engages
        if (triggerPos < state.startPosition) return HapticFeedback()

        // Progress from effect engagement point to max resistance (position 1.0)
        val range = 1.0f - state.startPosition
        // A start at 1.0 leaves no range, so progress is taken as full instead of dividing by
        // zero.
        val progress = if (range > 0) {
            ((triggerPos - state.startPosition) / range).coerceIn(0f, 1f)
        } else {
            1f
        }

        return when (state.mode) {
            // For example, strength 1.0 at progress 0.5 gives 30 + 25 = 55.
            TriggerMode.LIGHT -> HapticFeedback(
                amplitude = (state.strength * (progress * 50) + 30).toInt().coerceIn(0, 255),
                durationMs = 80
            )
            TriggerMode.MEDIUM -> HapticFeedback(
                amplitude = (state.strength * (progress * 70) + 80).toInt().coerceIn(0, 255),
                durationMs = 60
            )
            TriggerMode.HEAVY -> HapticFeedback(
                amplitude = (state.strength * (progress * 70) + 150).toInt().coerceIn(0, 255),
                durationMs = 100
            )
            // Blocked ignores pull depth: a constant 220 scaled by strength.
            TriggerMode.BLOCKED -> HapticFeedback(
                amplitude = (220 * state.strength).toInt().coerceIn(0, 255),
                durationMs = 120
            )
            else -> HapticFeedback()
        }
    }

    private fun vibrate(feedback: HapticFeedback) {
        if (vibrator == null) return
        // createOneShot rejects a zero amplitude or a non-positive duration.
        if (feedback.amplitude <= 0 || feedback.durationMs <= 0) return

        val now = System.currentTimeMillis()
        // Requests inside the 50 ms window are dropped, not queued. The timestamp moves only when
        // a vibration is sent.
        if (now - lastVibrateTime < minVibrateIntervalMs) return
        lastVibrateTime = now

        vibrator.vibrate(
            VibrationEffect.createOneShot(feedback.durationMs, feedback.amplitude)
        )
    }

    /** Whether the engine currently has an active effect to respond to. */
    val hasActiveEffect: Boolean
        get() = leftState.mode != TriggerMode.NONE || rightState.mode != TriggerMode.NONE
}
