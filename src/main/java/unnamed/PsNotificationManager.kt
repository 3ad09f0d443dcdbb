/*
 * Builds and posts local notifications. Channel, icon, sound and colour come from
 * AppNotificationManager.instance when it exists, and from fixed defaults otherwise. The system
 * service is looked up on every access. cancel takes the same id that showNotification was given.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Posts and cancels the workers' local notifications on the app's channel.
 */
class PsNotificationManager(private val context: Context) {
    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    fun showNotification(id: Int, title: String, body: String, pendingIntent: PendingIntent) {
        val settings = AppNotificationManager.instance
        val channelId = settings?.channelId ?: "fcm_default_channel"
        // From API 26 (O) on, the channel must exist before notify. Creating an existing channel
        // again does not reset it, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, settings?.channelName ?: "App Channel", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(settings?.smallIcon ?: ResourceIds.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSound(settings?.soundUri)
            .setColor(settings?.accentColor ?: NotificationCompat.COLOR_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, notification)
    }
}
