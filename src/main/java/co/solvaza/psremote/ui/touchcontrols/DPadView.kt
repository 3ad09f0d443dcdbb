/*
 * Maps touches to one of eight D-pad directions for a remote controller. Down and move points go
 * through directionAt to setDirection. setDirection ignores repeats; on any other change it
 * redraws and calls the callback, and it vibrates except on release. Lift or cancel sets the
 * direction to null. onDraw draws a cross that is filled while any direction is held.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import unnamed.Haptics

/**
 * The on-screen D-pad: the direction under the finger (diagonals in the corners), or null once it
 * is lifted.
 */
class DPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    enum class Direction { LEFT, LEFT_UP, UP, RIGHT_UP, RIGHT, RIGHT_DOWN, DOWN, LEFT_DOWN }

    private val haptics = Haptics(context, 0)
    private var stateChangeCallback: ((Direction?) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; color = 0x99ffffff.toInt() }

    var currentDirection: Direction? = null
        private set

    init {
        isClickable = true
    }

    fun setStateChangeCallback(callback: ((Direction?) -> Unit)?) {
        stateChangeCallback = callback
    }

    /** The direction of a point in view coordinates; the middle third of an axis counts as centred. */
    fun directionAt(x: Float, y: Float): Direction {
        // Each offset is scaled to -1..1 by half the view's width or height, floored at 1 to avoid
        // dividing by zero before layout.
        val dx = (x - width / 2f) / (width / 2f).coerceAtLeast(1f)
        val dy = (y - height / 2f) / (height / 2f).coerceAtLeast(1f)
        // In a 300x300 view, a touch at (20,150) gives dx -0.87 and dy 0, so LEFT. A touch at
        // (280,20) gives dx 0.87 and dy -0.87, so RIGHT_UP.
        val h = if (abs(dx) < 1f / 3f) 0 else if (dx < 0) -1 else 1
        val v = if (abs(dy) < 1f / 3f) 0 else if (dy < 0) -1 else 1
        return when {
            h < 0 && v < 0 -> Direction.LEFT_UP
            h > 0 && v < 0 -> Direction.RIGHT_UP
            h < 0 && v > 0 -> Direction.LEFT_DOWN
            h > 0 && v > 0 -> Direction.RIGHT_DOWN
            h < 0 -> Direction.LEFT
            h > 0 -> Direction.RIGHT
            v > 0 -> Direction.DOWN
            // The centre itself counts as up, so a touch always gives a direction.
            else -> Direction.UP
        }
    }

    private fun setDirection(direction: Direction?) {
        // Because repeats are skipped, sliding within one direction gives one callback and one
        // vibration, and each move into a new direction gives another.
        if (direction == currentDirection) return
        currentDirection = direction
        if (direction != null) haptics.performFeedback(true)
        invalidate()
        stateChangeCallback?.invoke(direction)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> setDirection(directionAt(event.x, event.y))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setDirection(null)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The style is set on every draw because the one Paint serves both the held and idle
        // states.
        paint.style = if (currentDirection != null) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        canvas.drawRect(width / 3f, 0f, width * 2f / 3f, height.toFloat(), paint)
        canvas.drawRect(0f, height / 3f, width.toFloat(), height * 2f / 3f, paint)
    }
}
