/*
 * Turns a touch-stick position into controller stick values: mode 0 drives the left stick and L3,
 * and any other mode drives the right stick and R3. Each coordinate goes through scaler, is
 * narrowed to Short and written into a copy of the state, and a press also fires the matching
 * stick-click button.
 */
package unnamed

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment

class TouchStickCallback(
    private val fragment: DefaultTouchControlsFragment,
    private val scaler: JsonMapper,
    private val mode: Int,
) :
    Function2<TouchPosition, Boolean, Unit> {
    override fun invoke(position: TouchPosition, pressed: Boolean) {
        when (mode) {
            0 -> {
                // A copy of the state is changed and passed to updateState as a whole,
                // never the shared state object itself.
                val state = fragment.controllerState.copy()
                // toShort keeps only the low 16 bits, so scaler must return values from -32768 to
                // 32767 for the stick to read correctly.
                state.leftX = (scaler(position.x) as Number).toShort()
                state.leftY = (scaler(position.y) as Number).toShort()
                fragment.updateState(state)
                if (pressed) {
                    // The stick click is sent only with true when pressed is set; nothing here
                    // sends a release.
                    ButtonPressCallback(fragment, ControllerState.BUTTON_L3).invoke(true)
                }
            }

            else -> {
                val state = fragment.controllerState.copy()
                state.rightX = (scaler(position.x) as Number).toShort()
                state.rightY = (scaler(position.y) as Number).toShort()
                fragment.updateState(state)
                if (pressed) {
                    ButtonPressCallback(fragment, ControllerState.BUTTON_R3).invoke(true)
                }
            }
        }
    }
}
