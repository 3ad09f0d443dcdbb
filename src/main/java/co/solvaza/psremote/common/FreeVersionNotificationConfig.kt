/*
 * Holds a notification title and body plus an interval counted in seconds.
 */
package co.solvaza.psremote.common

import androidx.annotation.Keep

@Keep
data class FreeVersionNotificationConfig(val intervalSecond: Long, val title: String, val body: String) {
    companion object
}
