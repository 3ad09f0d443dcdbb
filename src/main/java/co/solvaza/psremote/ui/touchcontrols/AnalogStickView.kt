/*
 * Turns touches into stick positions for a remote controller. onTouchEvent passes each down and
 * move point through axisAt to setStick. setStick stores the position, redraws and notifies the
 * state callback only when the position changes, and a lift recentres the stick. A down event also
 * fires either the press callback or the double-press callback, depending on the time since the
 * previous down; a lift fires the end callback.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt
import unnamed.Haptics

/**
 * An on-screen analog stick: the finger's offset from the centre, scaled to the controller's
 * -32768..32767 axis range (y grows downwards). A second touch within 300 ms counts as a double
 * press (L3/R3).
 */
class AnalogStickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val haptics = Haptics(context, 0)
    private var stateChangedCallback: ((AnalogStickView, Int, Int) -> Unit)? = null
    private var beginPressedCallback: ((Boolean) -> Unit)? = null
    private var beginDoublePressedCallback: ((Boolean) -> Unit)? = null
    private var endPressedCallback: ((Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = 0x99ffffff.toInt() }

    /**
     * Event time of the previous down. 0 means there has been no down yet, so the first touch is
     * never a double press.
     */
    private var lastDownTime = 0L
    var stickX = 0
        private set
    var stickY = 0
        private set

    init {
        isClickable = true
    }

    fun setStateChangedCallback(callback: ((AnalogStickView, Int, Int) -> Unit)?) {
        stateChangedCallback = callback
    }

    fun setBeginPressedCallback(callback: ((Boolean) -> Unit)?) {
        beginPressedCallback = callback
    }

    fun setBeginDoublePressedCallback(callback: ((Boolean) -> Unit)?) {
        beginDoublePressedCallback = callback
    }

    fun setEndPressedCallback(callback: ((Boolean) -> Unit)?) {
        endPressedCallback = callback
    }

    private fun setStick(x: Int, y: Int) {
        // Unchanged positions are dropped, so repeated moves to the same axis values cause no
        // redraw or callback.
        if (x == stickX && y == stickY) return
        stickX = x
        stickY = y
        invalidate()
        stateChangedCallback?.invoke(this, x, y)
    }

    /** Axis values for a point in view coordinates: the edge of the circle is full deflection. */
    fun axisAt(px: Float, py: Float): Pair<Int, Int> {
        // The radius is half the shorter side and at least 1, so a view not yet laid out (size 0)
        // does not divide by zero.
        val radius = (minOf(width, height) / 2f).coerceAtLeast(1f)
        var dx = (px - width / 2f) / radius
        var dy = (py - height / 2f) / radius
        val len = sqrt(dx * dx + dy * dy)
        // Points outside the circle are pulled back onto it. In a 200x100 view the radius is 50. A
        // touch at (150,100) gives dx 1, dy 1 and length 1.414; each is scaled to 0.707, giving
        // (23169, 23169). A touch at (200,50) gives dx 2, which is clipped to 1, giving (32767,
        // 0).
        if (len > 1f) {
            dx /= len
            dy /= len
        }
        // Both signs are scaled by Short.MAX_VALUE, so full deflection either way is ±32767 and
        // the centre is exactly (0, 0).
        return (dx * Short.MAX_VALUE).toInt() to (dy * Short.MAX_VALUE).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                haptics.performFeedback(true)
                val now = event.eventTime
                // With downs at 1000 ms and 1250 ms, the second is a double press. lastDownTime is
                // updated either way, so a third down at 1500 ms is also a double press.
                if (lastDownTime != 0L && now - lastDownTime < DOUBLE_PRESS_MS) {
                    beginDoublePressedCallback?.invoke(true)
                } else {
                    beginPressedCallback?.invoke(true)
                }
                lastDownTime = now
                val (x, y) = axisAt(event.x, event.y)
                setStick(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                val (x, y) = axisAt(event.x, event.y)
                setStick(x, y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The stick is centred before the end callback runs, so listeners receive (0, 0)
                // first.
                setStick(0, 0)
                endPressedCallback?.invoke(false)
            }
        }
        // Consuming every event keeps the gesture's move and up events coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke width is subtracted so the outer ring is not clipped at the view edge.
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        // The knob's radius is half the ring's radius, and its centre moves at most half the
        // radius, so at full deflection it touches the ring from inside.
        canvas.drawCircle(
            width / 2f + stickX / Short.MAX_VALUE.toFloat() * radius / 2f,
            height / 2f + stickY / Short.MAX_VALUE.toFloat() * radius / 2f,
            radius / 2f, paint,
        )
    }

    companion object {
        const val DOUBLE_PRESS_MS = 300L
    }
}
