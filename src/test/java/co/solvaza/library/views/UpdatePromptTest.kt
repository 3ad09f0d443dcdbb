package co.solvaza.library.views

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.serveConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J19: a required update served by the config server shows the update prompt; none shows nothing; an optional one closed with "No thanks" comes back on the next check. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @After
    fun serveNothing() {
        serveConfig(app, emptyMap())
    }

    @Test
    fun requiredUpdateShowsPrompt() {
        serveConfig(app, mapOf("force_update_config" to """{"isForceUpdate":true,"isRequire":true,"type":"TO","version":1}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.checkForceUpdate(activity, 1)
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt != null && prompt.isShowing)
        // A required update can't be closed by back or an outside tap.
        prompt!!.onBackPressed()
        assertTrue(prompt.isShowing)
    }

    @Test
    fun noUpdateShowsNothing() {
        serveConfig(app, emptyMap())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.checkForceUpdate(activity, 1)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun optionalUpdateClosedWithNoThanksShowsAgainOnTheNextCheck() {
        serveConfig(app, mapOf("force_update_config" to """{"isForceUpdate":true,"isRequire":false,"type":"TO","version":1}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.checkForceUpdate(activity, 1)
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)

        app.checkForceUpdate(activity, 1)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(again !== prompt && again!!.isShowing)
    }
}
