/*
 * Plain holder of the notification settings. It has one nullable instance for the whole process,
 * so readers must check for null before using it.
 */
package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat

/**
 * The app's notification settings (small icon, channel, sound), set once by the application and
 * read by the push-message service and the workers' notifications.
 */
class AppNotificationManager(
    val context: Context,
    val smallIcon: Int,
    val channelId: String,
    val channelName: String,
    val soundUri: Uri?,
) {
    /** Accent colour of the notifications; COLOR_DEFAULT keeps the system's. */
    var accentColor: Int = NotificationCompat.COLOR_DEFAULT

    companion object {
        /**
         * Stays null until the application assigns it.
         */
        @JvmField
        var instance: AppNotificationManager? = null

        /**
         * Looked up again from RingtoneManager on every read; it is null when the system has no
         * default notification sound.
         */
        @JvmStatic
        val defaultSoundUri: Uri?
            get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }
}
