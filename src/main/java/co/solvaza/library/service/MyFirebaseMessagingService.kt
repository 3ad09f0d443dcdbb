/*
 * Turns incoming push messages into one system notification and passes refreshed push tokens on.
 * onMessageReceived drops tracking pings, then takes title, body and click action from the data
 * payload, overrides them from the notification payload when there is one, and tries to download
 * that payload's image. The notification is posted only through the shared AppNotificationManager
 * instance, which supplies the context, channel and styling. onNewToken hands the token to another
 * component by reflection and then broadcasts it.
 */
package co.solvaza.library.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import co.solvaza.psremote.ui.splash.SplashActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.net.HttpURLConnection
import java.net.URL

import unnamed.AppNotificationManager
import unnamed.findClass
import unnamed.getInstance

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message carrying either key, in either spelling, produces no notification at all.
        if (remoteMessage.data.containsKey("af-uinstall-tracking") || remoteMessage.data.containsKey("af-uninstall-tracking")) {
            return
        }
        var title: String? = null
        var body: String? = null
        var clickAction: String? = null
        var bitmap: Bitmap? = null
        var jsonObject: String? = null

        if (remoteMessage.data.isNotEmpty()) {
            val dict = remoteMessage.data
            // A missing data key falls back to "Notification"; a notification payload further down
            // can still replace these.
            title = if (dict.containsKey("title")) dict["title"] else "Notification"
            body = if (dict.containsKey("body")) dict["body"] else "Notification"
            clickAction = if (dict.containsKey("click_action")) dict["click_action"] else null
            // The whole data map is serialized to JSON so the launched activity can read it from
            // the "DATA" extra.
            jsonObject = Gson().toJson(dict)
        }

        // When this payload exists it wins over the data payload, even when its title or body is
        // null.
        remoteMessage.notification?.let {
            title = it.title
            body = it.body
            clickAction = it.clickAction

            // Any failure in downloading or decoding the image, including a missing image URL
            // (which becomes the text "null"), is swallowed, and the notification is shown without
            // a large icon.
            try {
                val u = URL(it.imageUrl.toString())
                val conn = u.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val streamBitMap = conn.inputStream
                bitmap = BitmapFactory.decodeStream(streamBitMap)
            } catch (e: Exception) {
            }
        }

        // Nothing is shown until AppNotificationManager.instance is set.
        AppNotificationManager.instance?.let {
            val context: Context = it.context
            // A click action becomes the action of an implicit intent; without one, the splash
            // activity is opened.
            val intent = if (clickAction != null) {
                val intent2 = Intent(clickAction)
                intent2
            } else {
                Intent(context, SplashActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            jsonObject?.let { data ->
                intent.putExtra("DATA", data)
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // From Android 12 a pending intent must declare whether it is mutable, so that
                    // branch passes FLAG_IMMUTABLE.
                    PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_IMMUTABLE
                }
            )
            val channelId = it.channelId
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(it.smallIcon)
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
                setColor(it.accentColor)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle(this).bigText(body))
                bitmap?.let { bmp ->
                    setLargeIcon(bmp)
                    IconCompat.createWithBitmap(bmp)
                }
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Re-creating a channel that already exists does not fail, so the channel is
            // registered again on every message.
            val notificationChannel = NotificationChannel(channelId, it.channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
            // With the fixed id 0, each new notification replaces the one before it.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        // Looks up the class by name and calls its updateUninstallToken method by reflection. If
        // the class, its instance or the method cannot be found, this step is skipped silently.
        findClass("com.velrilia.appsflyer.AppsFlyerEventManager")?.let { cls ->
            getInstance(cls)?.let { instance ->
                cls.methods.find { it.name == "updateUninstallToken" }?.invoke(instance, token)
            }
        }

        // The token goes out as the "param_token" extra of a "new_token" broadcast to any
        // registered receiver.
        val intent = Intent("new_token")
        intent.putExtra("param_token", token)
        sendBroadcast(intent)
        Log.d(TAG, "Refreshed token: $token")
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

}
