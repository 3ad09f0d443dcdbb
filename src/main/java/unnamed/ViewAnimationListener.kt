/*
 * Serves as an Animation.AnimationListener. GONE also frees the view's layout space, and start and
 * repeat events are ignored.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

/**
 * Hides [view] once its slide-out animation has ended (kind names the onboarding page: 1, 2, 3).
 */
class ViewAnimationListener(val view: View, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
