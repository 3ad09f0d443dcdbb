/*
 * Builds a select_language entry for PopUpType, storing the caller's screen string under the
 * screen key.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class ViewSelectLanguageScreen(screen: String) : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to screen)
) {
    companion object {
        private const val SCREEN_VIEW = "select_language"
        private const val SCREEN = "screen"
    }
}
