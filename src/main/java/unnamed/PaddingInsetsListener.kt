/*
 * Uses one flag and a selector type for two callbacks. invoke passes the flag to a PlayerListener,
 * and onApplyWindowInsets uses it to decide whether the view gets top padding.
 */
package unnamed

import android.view.View

class PaddingInsetsListener(
    private val isLeft: Boolean,
    private val type: Int
) : Invocable, JC0 {

    override fun invoke(p1: Any) {
        val playerListener = p1 as PlayerListener
        // Type 0 reports the flag as the shuffle mode. Any other type reports it as the
        // skip-silence setting.
        if (type == 0) {
            aR.l0
            playerListener.onShuffleModeEnabledChanged(isLeft)
        } else {
            playerListener.onSkipSilenceEnabledChanged(isLeft)
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: zv1): zv1 {
        val systemInsets = windowInsets.a.g(143)
        // Fields a, b, c and d go to the left, top, right and bottom padding. When isLeft is false
        // the top is 0, and the insets are returned as received.
        v.setPadding(systemInsets.a, if (isLeft) systemInsets.b else 0, systemInsets.c, systemInsets.d)
        return windowInsets
    }
}
