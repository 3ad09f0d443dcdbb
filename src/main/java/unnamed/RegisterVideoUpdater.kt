/*
 * Replays the register screen's video at a saved progress, skipping zero progress and a missing
 * binding.
 */
package unnamed

import co.solvaza.psremote.databinding.FragmentRegisterBinding
import co.solvaza.psremote.ui.registerdevice.RegisterFragment

class RegisterVideoUpdater(view: RegisterFragment, private var progress: Int) {

    private val fragment: RegisterFragment = view

    fun update() {
        if (progress == 0) {
            return
        }

        // The nullable cast lets update return quietly when no binding exists.
        with(fragment.binding as FragmentRegisterBinding?) {
            if (this == null) {
                return
            }

            videoView.playVideo(progress, videoContainer, true)
        }
    }
}
