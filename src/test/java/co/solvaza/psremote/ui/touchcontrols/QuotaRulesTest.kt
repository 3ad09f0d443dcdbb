/*
 * Exercises tryConsumeQuota on a TouchControlsFragment subclass whose view model, preferences and
 * quota manager are injected through overridden properties. Each test builds a ThemeProvider
 * loaded with one "remote_mode_action" quota of 3 uses, puts the view model in Remote mode, and
 * calls tryConsumeQuota repeatedly; a true result means the action is blocked. The quota record
 * returned by storedQuotas is changed directly to make the renewal period appear to have passed.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.management.QuotaInfo2
import co.solvaza.psremote.management.QuotaWithDurationInfo
import co.solvaza.psremote.ui.play.PlayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences
import unnamed.BillingClientManager
import unnamed.ConnectionMode
import unnamed.JsonMapper
import unnamed.ThemeProvider

/** The action quota of the touch controls: counted per play mode, blocking once used up, renewed after its period. */
@RunWith(RobolectricTestRunner::class)
class QuotaRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Overriding the three properties lets the fragment's quota logic run without the fragment
     * being attached to an activity.
     */
    class Controls(
        override val viewModel: PlayViewModel,
        override val preferences: AppPreferences,
        override val quotaManager: ThemeProvider,
    ) : TouchControlsFragment()

    private fun controls(enabled: Boolean): Controls {
        // The boolean switches quota enforcement on or off; disabledQuotaNeverBlocks relies on
        // false.
        val quota = ThemeProvider(app, enabled, JsonMapper(1))
        quota.updateQuotaInfo(
            mapOf("remote_mode_action" to QuotaInfo2("remote_mode_action", listOf(QuotaWithDurationInfo(3, "1WEEK", "1HOUR"))))
        )
        val viewModel = PlayViewModel(app, AppPreferences(app), BillingClientManager(app, emptyList()))
        viewModel.connectionType = ConnectionMode.Remote
        return Controls(viewModel, AppPreferences(app), quota)
    }

    @Test
    fun quotaBlocksWhenUsedUpAndRenews() {
        val controls = controls(true)
        // With a limit of 3, the first three calls return false (allowed) and the fourth returns
        // true (blocked).
        repeat(3) { assertFalse(controls.tryConsumeQuota(false)) }
        assertTrue(controls.tryConsumeQuota(false))
        // Motion input is never counted or blocked.
        assertFalse(controls.tryConsumeQuota(true))
        val data = controls.quotaManager.storedQuotas.getValue("remote_mode_action")
        // The count is still 3 after the blocked call, so a refused action is not counted against
        // the quota.
        assertEquals(3, data.currentQuota)
        // Once the renewal period has passed, the count starts over.
        data.startResetQuotaTime -= 2 * 60 * 60 * 1000L
        assertFalse(controls.tryConsumeQuota(false))
        assertEquals(1, data.currentQuota)
    }

    @Test
    fun disabledQuotaNeverBlocks() {
        val controls = controls(false)
        // With enforcement off, ten calls, well past the limit of 3, are all allowed.
        repeat(10) { assertFalse(controls.tryConsumeQuota(false)) }
    }
}
