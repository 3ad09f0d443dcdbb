/*
 * Turns finger touches into touchpad touches on one mutable ControllerState and publishes that
 * same object after each change. Each pointer takes a touch slot on down, follows the finger on
 * move and is released on up. A touch that barely moved becomes a touchpad click held for 200 ms,
 * and each pointer's pressRunnable is armed for long holds. Every change goes through
 * notifyStateChanged, which redraws, emits and calls stateChangedCallback. The view draws only
 * while a finger is down or forceDraw is set, using the pressed image while the touchpad button
 * bit is set.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.R

import kotlin.math.sqrt

import unnamed.ActivePointer
import unnamed.Haptics
import unnamed.LatestValueSubject
import unnamed.StreamSource

class TouchpadView : View {
    private val haptics = Haptics(context, 0)

    @JvmField val controllerState = ControllerState()

    /**
     * Maps Android pointer ids to their touch slot, down position and travel.
     */
    private val activePointers = linkedMapOf<Int, ActivePointer>()

    private val controllerStateSubject = LatestValueSubject<ControllerState>().also { it.onNext(controllerState) }

    /**
     * Tapped touches stay active until tapReleaseRunnable runs, so quick successive taps end
     * together.
     */
    private var recentTaps = emptyList<ActivePointer>()

    /** Releases the touchpad click and the touches of the recent taps. */
    private val tapReleaseRunnable = Runnable {
        controllerState.buttons = controllerState.buttons and ControllerState.BUTTON_TOUCHPAD.inv()
        for (tap in recentTaps) {
            controllerState.stopTouch(tap.touchId)
        }
        recentTaps = emptyList()
        notifyStateChanged(false)
    }

    private val idleDrawable: Drawable?
    private val pressedDrawable: Drawable?

    var forceDraw = false
        set(value) {
            field = value
            invalidate()
        }
    var stateChangedCallback: ((touchDown: Boolean) -> Unit)? = null
    var beginPressedCallback: (() -> Unit)? = null

    /** Set while a held touch is reported as a touchpad press. */
    var holdPressed = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TouchpadView, 0, 0)
        idleDrawable = a.getDrawable(R.styleable.TouchpadView_drawableIdle)
        pressedDrawable = a.getDrawable(R.styleable.TouchpadView_drawablePressed)
        a.recycle()

        isClickable = true
    }

    fun getControllerState(): StreamSource<ControllerState> = controllerStateSubject

    /**
     * Maps a view x in pixels to touchpad units, so a touch at half the width gives half of
     * TOUCHPAD_WIDTH. minOf caps the result at TOUCHPAD_WIDTH - 1, and a negative x becomes 0 in
     * the float-to-unsigned conversion.
     */
    fun ev2tx(ev: MotionEvent, index: Int): UShort {
        val max = (ControllerState.TOUCHPAD_WIDTH - 1u).toUShort()
        val x = (ev.getX(index) * ControllerState.TOUCHPAD_WIDTH.toUInt().toFloat() / width).toUInt().toUShort()
        return maxOf(0u.toUShort(), minOf(max, x))
    }

    /**
     * Uses the same scaling as ev2tx, with y against height and TOUCHPAD_HEIGHT.
     */
    fun ev2ty(ev: MotionEvent, index: Int): UShort {
        val max = (ControllerState.TOUCHPAD_HEIGHT - 1u).toUShort()
        val y = (ev.getY(index) * ControllerState.TOUCHPAD_HEIGHT.toUInt().toFloat() / height).toUInt().toUShort()
        return maxOf(0u.toUShort(), minOf(max, y))
    }

    fun notifyStateChanged(touchDown: Boolean) {
        invalidate()
        // Emits the same mutable instance each time, so subscribers also see later changes made to
        // it.
        controllerStateSubject.onNext(controllerState)
        stateChangedCallback?.invoke(touchDown)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val activePointers = activePointers
        val controllerState = controllerState

        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                beginPressedCallback?.invoke()
                // With no free touch slot, startTouch gives null and the down is consumed without
                // haptics, a pointer entry or callbacks.
                val touchId = controllerState.startTouch(ev2tx(event, event.actionIndex), ev2ty(event, event.actionIndex))
                    ?: return true

                haptics.performFeedback(false)

                val activePointer = ActivePointer(this, touchId, event.getX(event.actionIndex), event.getY(event.actionIndex))

                activePointers[event.getPointerId(event.actionIndex)] = activePointer
                if (!holdPressed) {
                    // Arms hold handling after 500 ms, which up and cancel remove. It is skipped
                    // while a hold is already active.
                    postDelayed(activePointer.pressRunnable, 500)
                }

                notifyStateChanged(true)
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                val activePointer = activePointers.remove(event.getPointerId(event.actionIndex))
                activePointer?.apply {
                    removeCallbacks(pressRunnable)
                    // A held touch ends at once: the button bit is cleared and its touch stopped.
                    if (holdPressed) {
                        holdPressed = false
                        controllerState.buttons = controllerState.buttons and ControllerState.BUTTON_TOUCHPAD.inv()
                        controllerState.stopTouch(touchId)
                    } else if (distance < 32f) {
                        recentTaps += listOf(this)
                        removeCallbacks(tapReleaseRunnable)
                        controllerState.buttons = controllerState.buttons or ControllerState.BUTTON_TOUCHPAD
                        postDelayed(tapReleaseRunnable, 200)
                    } else {
                        // The finger moved too far for a tap, so its touch ends without a click.
                        controllerState.stopTouch(touchId)
                    }
                    notifyStateChanged(false)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                var moved = false
                for (activePointer in activePointers) {
                    // Pointers do not necessarily have sequential ids
                    val pointerIndex = event.findPointerIndex(activePointer.key)

                    // A tracked pointer that is absent from this event is skipped.
                    if (pointerIndex < 0) {
                        continue
                    }

                    // 计算 touchpad move distance
                    val dx = activePointer.value.x - event.getX(pointerIndex)
                    val dy = activePointer.value.y - event.getY(pointerIndex)
                    // Keeps the largest travel from the down point in dp. For example, 48 px at
                    // density 3 is 16 dp, which still counts as a tap.
                    activePointer.value.distance = maxOf(sqrt(dx * dx + dy * dy) / resources.displayMetrics.density, activePointer.value.distance)

                    // 触摸多指操作 touchpad
                    moved = controllerState.setTouchPos(
                        activePointer.value.touchId, ev2tx(event, pointerIndex), ev2ty(event, pointerIndex)
                    ) || moved
                }

                // moved is true if any setTouchPos call returned true. The call sits left of ||,
                // so it still runs for every pointer after one has changed.
                if (moved) {
                    notifyStateChanged(false)
                }

                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Pending taps are dropped without their delayed release. Each active touch is
                // stopped and the button cleared, with one notification per pointer.
                recentTaps = emptyList()
                removeCallbacks(tapReleaseRunnable)
                for (activePointer in activePointers) {
                    removeCallbacks(activePointer.value.pressRunnable)
                    holdPressed = false
                    controllerState.buttons = controllerState.buttons and ControllerState.BUTTON_TOUCHPAD.inv()
                    controllerState.stopTouch(activePointer.value.touchId)
                    notifyStateChanged(false)
                }
                activePointers.clear()
                return true
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // all { false } is true only for an empty map, so active means at least one finger is
        // down.
        val active = !activePointers.values.all { false }
        val visible = active || forceDraw || isInEditMode
        if (!visible) return

        val drawable = if ((controllerState.buttons and ControllerState.BUTTON_TOUCHPAD) != 0u) {
            pressedDrawable
        } else {
            idleDrawable
        }
        drawable?.apply {
            // Draws the image inside the view's padding.
            setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            draw(canvas)
        }
    }
}
