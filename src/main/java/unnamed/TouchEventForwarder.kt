/*
 * Function object that passes every MotionEvent unchanged to host.onTouchEvent.
 */
package unnamed

import android.view.MotionEvent

class TouchEventForwarder(
    val host: TouchHost,
    val kind: Int
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        host.onTouchEvent(event)
    }
}
