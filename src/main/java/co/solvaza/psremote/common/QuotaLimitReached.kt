/*
 * Builds a quota_limit_reach entry for PopUpType, putting the given type string under the type
 * parameter.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class QuotaLimitReached(
    type: String
) : PopUpType(
    screenName,
    mapOf(paramType to type)
) {
    companion object {
        private const val screenName = "quota_limit_reach"
        private const val paramType = "type"
    }
}
