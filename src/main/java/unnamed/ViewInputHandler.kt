/*
 * Handles three kinds of requests for a host view, chosen by mode: an input-mode request answered
 * from touch mode, a key event turned into focus movement, and a callback run on the view's
 * handler thread. Key handling first searches through the host's own focus owner. For tab moves
 * only, it then looks for an Android view outside the host. Last, it exits focus and searches
 * again with no starting rect. The view's locationBuffer is reused for window coordinates.
 */
package unnamed

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

class ViewInputHandler(
    private val view: ComposeHostView,
    private val mode: Int
) : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        when (mode) {
            0 -> {
                // Value 1 asks whether the view is in touch mode; value 2 leaves touch mode by
                // requesting focus, answering true when not in touch mode; any other value gives
                // false.
                val inputMode = (input as PointerEventData).value
                return when (inputMode) {
                    1 -> view.isInTouchMode
                    2 -> if (view.isInTouchMode) view.requestFocusFromTouch() else true
                    else -> false
                }
            }
            1 -> {
                val keyEvent = (input as KeyEventWrapper).event
                val focusDirection = getFocusDirection(keyEvent)
                // Keys with no direction, and key events whose type is not 2, return false so
                // other handlers can take them.
                if (focusDirection == null || !KeyEventTypes.isSame(KeyEvents.typeOf(keyEvent), 2)) {
                    return false
                }
                val direction = focusDirection.value
                val androidDirection = FocusInterop.toAndroidFocusDirection(direction)
                val focusedRect = view.focusedRect()
                val focusOwner = view.focusOwner
                val moved = (focusOwner as FocusOwnerImpl).focusSearch(
                    direction,
                    focusedRect,
                    FocusMoveCallback(focusDirection, 1)
                )
                // A null result from the search counts as handled, like true.
                if (moved ?: true) {
                    return true
                }
                // Only directions 1 and 2, the tab and shift-tab moves from getFocusDirection, go
                // on to search outside the host.
                if (!(FocusDirection.isSame(direction, 1) || FocusDirection.isSame(direction, 2))) {
                    return false
                }
                if (androidDirection != null) {
                    val focusFinder = FocusFinder.getInstance()
                    var nextView: View? = view
                    // Walks FocusFinder from the host, skipping candidates inside it, until it
                    // finds one outside, comes back to the host, or runs out.
                    while (nextView != null) {
                        val rootView = view.rootView as ViewGroup
                        nextView = focusFinder.findNextFocus(rootView, nextView, androidDirection)
                        if (nextView == null || nextView == view) {
                            break
                        }
                        // Candidates inside this view are skipped
                        var parent = nextView.parent
                        var insideView = false
                        while (parent != null) {
                            if (parent === view) {
                                insideView = true
                                break
                            }
                            parent = parent.parent
                        }
                        if (!insideView) {
                            break
                        }
                    }
                    // Reaching the host again means no outside target.
                    if (nextView == view) {
                        nextView = null
                    }
                    if (nextView != null) {
                        // A null focused rect throws IllegalStateException here.
                        val rect: Rect = (if (focusedRect != null) RectConversions.toAndroidRect(focusedRect) else null)
                            ?: throw IllegalStateException("Invalid rect")
                        val location = view.locationBuffer
                        nextView.getLocationInWindow(location)
                        val nextX = location[0]
                        val nextY = location[1]
                        view.getLocationInWindow(location)
                        // Moves the rect from the host's coordinates into nextView's; example:
                        // host at (100, 200) and nextView at (40, 50) give an offset of (60, 150).
                        rect.offset(location[0] - nextX, location[1] - nextY)
                        if (FocusInterop.requestFocus(nextView, androidDirection, rect)) {
                            return true
                        }
                    }
                }
                // If focus cannot leave the host, the key still counts as handled.
                if (!(view.focusOwner as FocusOwnerImpl).exitFocus(direction, false, false)) {
                    return true
                }
                // Searches again with no starting rect and callback mode 0; a null result counts
                // as handled.
                val result = (view.focusOwner as FocusOwnerImpl).focusSearch(
                    direction,
                    null,
                    FocusMoveCallback(focusDirection, 0)
                )
                return result ?: true
            }
            else -> {
                val function = input as Function0<*>
                val handler: Handler? = view.handler
                // Runs inline on the handler's own thread; a view with no handler on a thread with
                // no looper also runs inline, since both sides are null. A view with no handler on
                // a looper thread posts nothing, so the function does not run.
                if (handler?.looper == Looper.myLooper()) {
                    function.invoke()
                } else {
                    view.handler?.post(FunctionRunnable(0, function))
                }
                return Unit
            }
        }
    }

    /**
     * Tab maps to 1, or 2 with Shift; left 3, right 4; up or page up 5; down or page down 6;
     * center, Enter or numpad Enter 7; Back or Escape 8; any other key gives null.
     */
    private fun getFocusDirection(keyEvent: KeyEvent): FocusDirection? {
        val key = KeyCodes.keyOf(keyEvent.keyCode)
        return when {
            KeyConstants.isSame(key, KeyConstants.tab) ->
                FocusDirection(if (keyEvent.isShiftPressed) 2 else 1)

            KeyConstants.isSame(key, KeyConstants.directionRight) -> FocusDirection(4)
            KeyConstants.isSame(key, KeyConstants.directionLeft) -> FocusDirection(3)
            KeyConstants.isSame(key, KeyConstants.directionUp) ||
                    KeyConstants.isSame(key, KeyConstants.pageUp) -> FocusDirection(5)

            KeyConstants.isSame(key, KeyConstants.directionDown) ||
                    KeyConstants.isSame(key, KeyConstants.pageDown) -> FocusDirection(6)

            KeyConstants.isSame(key, KeyConstants.directionCenter) ||
                    KeyConstants.isSame(key, KeyConstants.enter) ||
                    KeyConstants.isSame(key, KeyConstants.numPadEnter) -> FocusDirection(7)
            KeyConstants.isSame(key, KeyConstants.back) ||
                    KeyConstants.isSame(key, KeyConstants.escape) -> FocusDirection(8)

            else -> null
        }
    }
}
