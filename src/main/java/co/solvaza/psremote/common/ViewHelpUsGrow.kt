/*
 * Builds a fixed help_us_grow entry for PopUpType whose only parameter maps help_us_grow to
 * itself.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class ViewHelpUsGrow : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to SCREEN)
) {
    companion object {
        private const val SCREEN_VIEW = "help_us_grow"
        private const val SCREEN = "help_us_grow"
    }
}
