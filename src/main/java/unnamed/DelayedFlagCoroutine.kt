/*
 * Waits three seconds, then marks the play screen's ready state as true.
 */
package unnamed

import co.solvaza.psremote.ui.play.PlayActivity

suspend fun delayedFlagCoroutine(playActivity: PlayActivity) {

    Delays.delay(3000L)
    playActivity.viewModel.readyState.updateState(null, true)

}
