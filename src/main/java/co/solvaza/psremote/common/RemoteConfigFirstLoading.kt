/*
 * Builds a remote_config_first_loading entry for PopUpType carrying the wait time as given and the
 * success flag converted to "true" or "false".
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep
import unnamed.PopUpType

@Keep
class RemoteConfigFirstLoading(waitTime: String, isSuccess: Boolean) : PopUpType(
    SCREEN_VIEW,
    mapOf(
        TIME to waitTime,
        SUCCESS to isSuccess.toString()
    )
) {
    companion object {
        private const val SCREEN_VIEW = "remote_config_first_loading"
        private const val TIME = "wait_time"
        private const val SUCCESS = "is_success"
    }
}
