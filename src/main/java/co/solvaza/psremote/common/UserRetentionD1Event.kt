/*
 * Builds a fixed user_r1 entry for PopUpType whose only parameter maps user_r1 to itself.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class UserRetentionD1Event : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to SCREEN)
) {
    companion object {
        private const val SCREEN_VIEW = "user_r1"
        private const val SCREEN = "user_r1"
    }
}
