package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Message 0 on the main-thread handler marks a pending tap. It is posted on each down for
 * doubleTapTimeout ms, and removed by the next down or by moving beyond touch slop.
 */
class DoubleTapDetector(context: Context) {
    var activePointerId: Int? = null

    var pointerListener: ((TouchPosition?) -> Unit)? = null
    var lastDownEvent: MotionEvent? = null
    var lastUpEvent: MotionEvent? = null

    /**
     * Set to true when a double tap has been reported.
     * Set back to false when the active pointer goes up or the gesture is cancelled.
     */
    var doubleTapInProgress = false
    var doubleTapListener: (() -> Unit)? = null

    val handler: Handler = Handler(Looper.getMainLooper())

    val doubleTapTimeout: Int = ViewConfiguration.getDoubleTapTimeout()
    /**
     * Both slops are kept squared so they compare against squared distances without a square root.
     * For example, a slop of 10 px gives 100.
     */
    val doubleTapSlopSquared: Int =
        ViewConfiguration.get(context).let { it.scaledDoubleTapSlop * it.scaledDoubleTapSlop }
    val touchSlopSquared: Int =
        ViewConfiguration.get(context).let { it.scaledTouchSlop * it.scaledTouchSlop }

    /**
     * Follows the first pointer that goes down and reports its position to [pointerListener]
     * (a [TouchPosition] while it is down, null once it is lifted or the gesture is cancelled).
     *
     * A [MotionEvent.ACTION_DOWN] or [MotionEvent.ACTION_POINTER_DOWN] that arrives while a tap is
     * still pending, within the double-tap timeout after the last up event and close to the last
     * down position, invokes [doubleTapListener].
     *
     * Further pointers are ignored while one pointer is active.
     */
    fun handleTouchEvent(
        event: MotionEvent,
    ) {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                if (activePointerId == null) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    // check if message is in queue
                    val hadTapMessage = handler.hasMessages(0)
                    if (hadTapMessage) handler.removeMessages(0)

                    // if a tap is still pending and there is a previous down and up event,
                    // check for a double tap
                    val lastDownEvt = lastDownEvent
                    val lastUpEvt = lastUpEvent
                    if (lastDownEvt != null &&
                        lastUpEvt != null &&
                        hadTapMessage &&
                        event.eventTime - lastUpEvt.eventTime <= doubleTapTimeout
                    ) {
                        val actionIndex: Int = event.actionIndex
                        // The same index is read from both events, so it must be valid in each
                        // one.
                        if (actionIndex < lastDownEvt.pointerCount &&
                            actionIndex < event.pointerCount
                        ) {
                            val x1: Int = lastDownEvt.getX(actionIndex).toInt()
                            val y1: Int = lastDownEvt.getY(actionIndex).toInt()
                            val x2: Int = event.getX(actionIndex).toInt()
                            val y2: Int = event.getY(actionIndex).toInt()
                            val deltaX = x1 - x2
                            val deltaY = y1 - y2
                            val distance = deltaX * deltaX + deltaY * deltaY

                            // valid double tap if the new down is close to the previous down
                            if (distance < doubleTapSlopSquared) {
                                doubleTapListener?.invoke()
                                doubleTapInProgress = true
                            } else {
                                // The new down is too far away, so it starts a fresh pending tap
                                // instead of completing a double tap.
                                handler.sendEmptyMessageDelayed(
                                    0,
                                    doubleTapTimeout.toLong()
                                )
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(0, doubleTapTimeout.toLong())
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(0, doubleTapTimeout.toLong())
                    }
                    pointerListener?.invoke(
                        TouchPosition(
                            event.getX(event.actionIndex),
                            event.getY(event.actionIndex)
                        )
                    )
                    // The old copy is recycled before being replaced. obtain copies the event
                    // because the framework may reuse the instance it passed in.
                    lastDownEvent?.recycle()
                    lastDownEvent = MotionEvent.obtain(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                activePointerId?.let {
                    val pointerIndex = event.findPointerIndex(it)

                    // ACTION_MOVE reports action index 0, so positions are reported only while the
                    // active pointer sits at index 0. A missing pointer gives -1 and is skipped.
                    if (pointerIndex == event.actionIndex) {
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)
                        pointerListener?.invoke(TouchPosition(x, y))
                        // moved too far from the down position: cancel the pending tap
                        lastDownEvent?.run {
                            // The distance is measured from the down event's position at the same
                            // index.
                            val deltaX = getX(pointerIndex) - x
                            val deltaY = getY(pointerIndex) - y
                            val distance = deltaX * deltaX + deltaY * deltaY

                            if (distance >= touchSlopSquared) {
                                // no quick tap
                                handler.removeMessages(0)
                            }
                        }
                    }
                }
            }

            // An up from any other pointer, or any up while no pointer is active, changes nothing.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // only the active pointer going up ends the touch
                val actionIndex = event.actionIndex
                val actionId = event.getPointerId(actionIndex)

                activePointerId?.let {
                    if (actionId == it) {
                        activePointerId = null

                        pointerListener?.invoke(null)
                        doubleTapInProgress = false
                        lastUpEvent?.recycle()
                        lastUpEvent = null
                        // The time of this up opens the double-tap window checked on the next
                        // down.
                        lastUpEvent = MotionEvent.obtain(event)
                    }
                } ?: return
            }

            // Clearing lastUpEvent means the next down cannot complete a double tap. lastDownEvent
            // and any pending message are kept.
            MotionEvent.ACTION_CANCEL -> {
                activePointerId = null

                pointerListener?.invoke(null)
                doubleTapInProgress = false
                lastUpEvent?.recycle()
                lastUpEvent = null
            }
        }
    }
}
