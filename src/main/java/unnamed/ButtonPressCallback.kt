/*
 * Handles the press or release of a touch-control button. A press of a mapped button is forwarded
 * to the view model. When the touch check is false, a press of Share, PS or Options also shows an
 * ad under its own key, and the button's bit in the controller state is set or cleared. When
 * checkDualSenseTouch reports true, the ad and the state update are skipped, but the view model
 * still gets the press.
 */
package unnamed

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment

class ButtonPressCallback(
    val fragment: DefaultTouchControlsFragment,
    val buttonCode: UInt
): Function1<Boolean, Unit> {

    override fun invoke(pressed: Boolean) {
        // Called on every press and release before any other step, so its result gates the later
        // branches.
        val isDualSenseTouch = fragment.checkDualSenseTouch(pressed)

        if (pressed) {
            val viewModel = fragment.viewModel
            val direction =
                when (buttonCode) {
                    ControllerState.BUTTON_R1 -> PadDirection.R1
                    ControllerState.BUTTON_L1 -> PadDirection.L1
                    ControllerState.BUTTON_MOON -> PadDirection.Moon
                    ControllerState.BUTTON_PYRAMID -> PadDirection.Pyramid
                    ControllerState.BUTTON_BOX -> PadDirection.Box
                    ControllerState.BUTTON_CROSS -> PadDirection.Cross
                    ControllerState.BUTTON_SHARE -> PadDirection.Share
                    ControllerState.BUTTON_PS -> PadDirection.PS
                    ControllerState.BUTTON_OPTIONS -> PadDirection.Options
                    else -> null
                }
            direction?.let {
                viewModel.handlePadButton(it)
            }
            if (!isDualSenseTouch) {
                if (buttonCode == ControllerState.BUTTON_SHARE) {
                    fragment.adsManager.showAd(
                        fragment.requireActivity(),
                        "play_share",
                    )
                } else if (buttonCode == ControllerState.BUTTON_PS) {
                    fragment.adsManager.showAd(
                        fragment.requireActivity(),
                        "play_ps",
                    )
                } else if (buttonCode == ControllerState.BUTTON_OPTIONS) {
                    fragment.adsManager.showAd(
                        fragment.requireActivity(),
                        "play_option",
                    )
                }
            }
        }
        if (!isDualSenseTouch) {
            // The new state is built from a copy and handed to setControllerState instead of
            // changing fragment.controllerState directly.
            val newState = fragment.controllerState.copy()
            // Example: buttons 0b0101 with a press of 0b0010 give 0b0111; a release of 0b0100 from
            // that gives 0b0011.
            newState.buttons =
                (if (pressed) {
                    newState.buttons or buttonCode
                } else {
                    newState.buttons and buttonCode.inv()
                })
            fragment.setControllerState(newState)
        }
    }
}
