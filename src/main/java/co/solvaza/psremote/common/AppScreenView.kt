/*
 * Builds an app_screen_view entry for PopUpType whose single screen parameter carries the given
 * screen name.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class AppScreenView(screen: String) : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to screen)
) {
    companion object {
        private const val SCREEN_VIEW = "app_screen_view"
        private const val SCREEN = "screen"
    }
}
