/*
 * Flips the view model's mute state and emits the new value first, then adjusts the session
 * microphone. Muting disables before stopping, and unmuting starts before enabling. A null session
 * changes only the state.
 */
package unnamed

import co.solvaza.psremote.ui.play.PlayViewModel

class MicrophoneToggleJob(val owner: PlayViewModel) {
    suspend fun toggle() {
        val isMutedNow = owner.muteState.value
        val nextMuted = !isMutedNow
        owner.muteState.emit(nextMuted)
        if (nextMuted) {
            owner.session?.toggleMicrophone(false)
            owner.session?.stopMicrophone()
        } else {
            owner.session?.startMicrophone()
            owner.session?.toggleMicrophone(true)
        }
    }
}
