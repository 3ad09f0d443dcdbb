/*
 * Builds a user_retention entry for PopUpType, passing the day number as text, so day 3 gives "3".
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class UserRetentionEvent(day: Int) : PopUpType(
    SCREEN_VIEW,
    mapOf(DAY to day.toString())
) {
    companion object {
        private const val SCREEN_VIEW = "user_retention"
        private const val DAY = "day"
    }
}
