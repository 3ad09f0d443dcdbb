/*
 * Builds a fixed onboard_view1 entry for PopUpType whose only parameter maps onboard_view1 to
 * itself.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class ViewOB1 : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to SCREEN)
) {
    companion object {
        private const val SCREEN_VIEW = "onboard_view1"
        private const val SCREEN = "onboard_view1"
    }
}
