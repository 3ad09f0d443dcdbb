/*
 * Starts SplashActivity under the real MyApplication, checks what injection leaves on the app and
 * on the splash, then clicks the splash view and reads the next activity from the application's
 * shadow. The second test sets the STOP_SHOW_ONBOARD preference first, which sends the same click
 * to Home instead of the language screen.
 */
package co.solvaza.psremote.ui.splash

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.ui.home.HomeActivity
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start-up: the real MyApplication injects its managers, the splash shows "get started" and leads on to the language screen. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun splashStartsAndGetStartedOpensLanguage() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        assertNotNull(app.billingClientManager)
        assertNotNull(app.timeManager)

        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Idling after setup lets posted start-up work run before the injected fields and the
        // view's visibility are read.
        shadowOf(Looper.getMainLooper()).idle()
        val splash = controller.get()
        assertNotNull(splash.adsManager)
        assertNotNull(splash.appPreference)
        assertTrue(splash.injected)
        assertEquals(View.VISIBLE, splash.splashView.visibility)

        splash.splashView.performClick()
        // Read from the application's shadow, not the activity's.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SelectLanguageActivity::class.java.name, next.component?.className)
        // SPLASH tells the language screen where it was opened from, the same extra the language
        // test sends.
        assertEquals("SPLASH", next.getStringExtra("EXTRA_OPEN_FROM"))
    }

    @Test
    fun laterStartGoesStraightToHome() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // commit writes synchronously, so the flag is in place before the splash reads it.
        unnamed.BrowserUtils.getPreferences(app).edit().putBoolean("STOP_SHOW_ONBOARD", true).commit()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.splashView.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
