/*
 * Takes no arguments and builds a fixed native_ad_full_screen entry for PopUpType whose only
 * parameter maps that name to itself.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class ViewNativeAdsFullScreen : PopUpType(
    SCREEN_VIEW,
    mapOf(SCREEN to SCREEN)
) {
    companion object {
        private const val SCREEN_VIEW = "native_ad_full_screen"
        private const val SCREEN = "native_ad_full_screen"
    }
}
