/*
 * Walks OnboardNativeAdsActivity through its pages by moving the main looper's clock on and
 * clicking the same continue view each time. It then checks the stored onboarding flag and the
 * Home intent with its pending store event.
 */
package co.solvaza.psremote.ui.onboard

import android.os.Looper
import android.view.View
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.onboard.nativeads.OnboardNativeAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J2: continue through the three pages; onboarding is stored as done and Home opens. */
@RunWith(RobolectricTestRunner::class)
class OnboardNativeAdsActivityTest {
    @Test
    fun threePagesThenHome() {
        val activity = Robolectric.buildActivity(OnboardNativeAdsActivity::class.java).setup().get()
        repeat(3) {
            // Page two shows its continue button only after the configured delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // The same continue view id is clicked on every page.
            activity.findViewById<View>(R.id.txtContinueNewFlow)!!.performClick()
        }
        // A last advance lets the delayed work after the third click run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(activity.appPreferences.isOnboardingStopped())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Home receives Onboard as the source of the store event it should open.
        assertEquals("Onboard", next.getStringExtra("EXTRA_PENDING_OPEN_DS_STORE_EVENT"))
    }
}
