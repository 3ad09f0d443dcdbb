/*
 * Creates the messaging service under Robolectric. It checks that a data message's title becomes a
 * posted notification whose content intent opens SplashActivity, and that onNewToken sends the
 * token out in a broadcast.
 */
package co.solvaza.library.service

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: a push message is posted as a notification that opens the splash; a new token is handed on. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun messageBecomesNotificationAndTokenIsHandedOn() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // buildService(...).create() runs onCreate before get() hands over the instance.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Hello").addData("body", "Come back").build())
        // getNotification(0) expects the notification posted with id 0.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("Hello", shadowOf(posted).contentTitle)
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        service.onNewToken("token-1")
        // Takes the last broadcast with action new_token and reads the token from its param_token
        // extra.
        val sent = shadowOf(app).broadcastIntents.last { it.action == "new_token" }
        assertEquals("token-1", sent.getStringExtra("param_token"))
    }
}
