/*
 * Holds one touch on a touchpad view and a delayed action that may turn a still touch into a
 * touchpad button press. The runnable reads distance when it runs, so distance must be current
 * before it fires.
 */
package unnamed

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.touchcontrols.TouchpadView

/**
 * One finger on the touchpad view: its touch id, where it went down, and the longest distance
 * (dp) it has moved since. Held still for 500 ms it becomes a touchpad press ([pressRunnable]).
 */
class ActivePointer(
    val view: TouchpadView,
    val touchId: UByte,
    val x: Float,
    val y: Float,
) {
    /**
     * Starts at zero, so a finger that has not moved yet passes the under-32 check in
     * pressRunnable.
     */
    var distance = 0f

    // Only a short movement (under 32 units) starts the press, and only once; the touchpad button
    // bit is ORed in, leaving other pressed buttons intact.
    val pressRunnable = Runnable {
        if (distance < 32.0f && !view.holdPressed) {
            // Set before the button bit, so a second run on the same view does nothing while
            // holdPressed is still true.
            view.holdPressed = true
            view.controllerState.buttons = view.controllerState.buttons or ControllerState.BUTTON_TOUCHPAD
            view.notifyStateChanged(true)
        }
    }
}
