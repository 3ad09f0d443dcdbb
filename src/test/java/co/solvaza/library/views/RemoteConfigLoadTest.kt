/*
 * Checks the app's remote config load, driven through serveConfig, in three ways. Served values
 * must reach the config entries and the app's own settings. A served update record must make
 * checkForceUpdate show a prompt, or show none. An enabled signature check must post a warning
 * alert. Each test serves its values before it builds an activity or reads an entry. The
 * after-hook serves an empty map, so the next test starts from the defaults with the Firebase app
 * cleared.
 */
package co.solvaza.library.views

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.serveConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ActionType
import unnamed.ConfigSeeds
import unnamed.RemoteConfig
import unnamed.TagUtils

/**
 * The config load: fetched values reach the entries in their defaults' types; the signature check,
 * with no key, warns. J19: a required update served by the config server shows the update prompt;
 * none shows nothing; an optional one closed with "No thanks" comes back on the next check.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigLoadTest {
    /**
     * A getter, so every use reads the current test's application context again instead of holding
     * one in a field.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @After
    fun serveNothing() {
        // An empty map puts every entry back on its default and clears the Firebase app, so the
        // next serveConfig initialises it afresh.
        serveConfig(app, emptyMap())
    }

    @Test
    fun requiredUpdateShowsPrompt() {
        // The record's version 1 matches the 1 passed to checkForceUpdate below, and isRequire
        // true makes this the required case, which the back press below must not close.
        serveConfig(app, mapOf("force_update_config" to """{"isForceUpdate":true,"isRequire":true,"type":"TO","version":1}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        app.checkForceUpdate(activity, 1)
        // getLatestAlertDialog gives the most recent AlertDialog Robolectric saw, or null, so the
        // null check also covers a check that built no prompt.
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt != null && prompt.isShowing)
        // A required update can't be closed by back or an outside tap.
        prompt!!.onBackPressed()
        assertTrue(prompt.isShowing)
    }

    @Test
    fun noUpdateShowsNothing() {
        // No force_update_config key is served, so the check must neither show a dialog nor finish
        // the activity.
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
        // The negative button is "No thanks"; the looper is idled so the dismissal the click posts
        // runs before isShowing is read.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)

        // The same version is checked again: the refusal must not be remembered, and the identity
        // test !== proves a new dialog was built rather than the old one reshown.
        app.checkForceUpdate(activity, 1)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(again !== prompt && again!!.isShowing)
    }

    @Test
    fun servedValuesReplaceTheDefaultsInTheirTypes() {
        // Entries are pairs whose second is the current value; before anything is served this one
        // holds its default of 10.
        assertEquals(10, RemoteConfig.maxCheckWakeUpCount.second)
        // Every served value arrives as a string, and each must land in its default's type: "3" as
        // Int, "250" as Long, "true" as the Boolean the billing manager reads, and "gamers" as
        // String.
        serveConfig(app, mapOf(
            "max_check_wake_up_count" to "3", "check_wake_up_interval_second_ms" to "250",
            "block_refresh_token_times" to "true", "user_segment_name" to "gamers"
        ))
        assertEquals(3, RemoteConfig.maxCheckWakeUpCount.second as Int)
        assertEquals(250L, RemoteConfig.checkWakeUpIntervalSecondMs.second as Long)
        assertEquals("gamers", ConfigSeeds.userSegmentName.second)
        // The app's own load read the fetched value.
        assertTrue(app.billingClientManager.isBlockRefreshTokenTimes)
    }

    @Test
    fun enabledSignatureCheckWithNoKeyWarns() {
        // One signature entry with action "warning"; the assertion expects that action to come out
        // as ActionType.WARNING on the latest alert message TagUtils holds.
        serveConfig(app, mapOf("signature_config" to """{"isEnabled":true,"signatures":["AAAAAAAAAAAAAAAAAAAAAA=="],"action":"warning"}"""))
        assertEquals(ActionType.WARNING, TagUtils.getInstance().alertMessages.value!!.type)
    }
}
