/*
 * Draws a two-state button and reports its changes through one callback. Touch events only set
 * buttonPressed. Its setter does the rest: haptic feedback on press, a redraw and the callback.
 * onDraw then picks the drawable from that state.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import co.solvaza.psremote.R
import unnamed.Haptics

/**
 * One on-screen button: reports true when a finger goes down on it and false when it is lifted
 * (or the touch is cancelled). It shows the layout's app:drawableIdle, or app:drawablePressed while
 * held.
 */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val haptics = Haptics(context, 0)
    private var buttonPressedCallback: ((Boolean) -> Unit)? = null
    private val idleDrawable: Drawable?
    private val pressedDrawable: Drawable?

    var buttonPressed = false
        private set(value) {
            // Only real changes act, so a second down while the button is already pressed gives no
            // extra callback or vibration.
            val diff = field != value
            field = value
            if (diff) {
                if (value) haptics.performFeedback(true)
                invalidate()
                buttonPressedCallback?.invoke(value)
            }
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ButtonView, 0, 0)
        idleDrawable = a.getDrawable(R.styleable.ButtonView_drawableIdle)
        pressedDrawable = a.getDrawable(R.styleable.ButtonView_drawablePressed)
        // The attribute array is recycled once both drawables have been read.
        a.recycle()

        isClickable = true
    }

    fun setButtonPressedCallback(callback: ((Boolean) -> Unit)?) {
        buttonPressedCallback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Move events are ignored, so sliding the finger off the button keeps it pressed until
            // lift or cancel.
            MotionEvent.ACTION_DOWN -> buttonPressed = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> buttonPressed = false
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        (if (buttonPressed) pressedDrawable else idleDrawable)?.apply {
            // The drawable fills the view inside its padding; when it is missing, nothing is
            // drawn.
            setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            draw(canvas)
        }
    }
}
