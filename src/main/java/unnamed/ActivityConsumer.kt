/*
 * Passes a controller state to the play screen's view model when kind is 12; any other kind drops
 * the state.
 */
package unnamed

import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.ui.play.PlayActivity

/**
 * Hands a value to the play screen; [kind] 12 is the touch controls' combined controller state,
 * which goes on to the session.
 */
class ActivityConsumer(val activity: PlayActivity, val kind: Int) : (ControllerState) -> Unit {
    override fun invoke(state: ControllerState) {
        when (kind) {
            12 -> activity.viewModel.setTouchControllerState(state)
        }
    }
}
