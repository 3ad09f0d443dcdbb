package co.solvaza.psremote.ui.touchcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.Haptics

/**
 * One on-screen button: reports true when a finger goes down on it and false when it is lifted
 * (or the touch is cancelled).
 */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val haptics = Haptics(context, 0)
    private var buttonPressedCallback: ((Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = 0x99ffffff.toInt() }

    var buttonPressed = false
        private set(value) {
            val diff = field != value
            field = value
            if (diff) {
                if (value) haptics.performFeedback(true)
                invalidate()
                buttonPressedCallback?.invoke(value)
            }
        }

    init {
        isClickable = true
    }

    fun setButtonPressedCallback(callback: ((Boolean) -> Unit)?) {
        buttonPressedCallback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> buttonPressed = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> buttonPressed = false
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = if (buttonPressed) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - paint.strokeWidth, paint)
    }
}
