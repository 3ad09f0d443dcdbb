/*
 * Exercises PlayViewModel directly, with no activity. One test runs a session against a
 * FakeConsole in standby and counts the sessions SessionStandIn records; the other calls the
 * play-setting setters and reads the values back from the shared preferences. Both loops advance
 * the main looper and sleep on the test thread, because the work they wait on runs partly on other
 * threads.
 */
package co.solvaza.psremote.ui.play

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.chiaki.Codec
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.chiaki.SessionStandIn
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset
import co.solvaza.chiaki.session.StreamStateQuit
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.BillingClientManager

/** The reconnect limit: a session that keeps failing is started again five times, then the quit shows. */
@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {
    @Test
    fun failingSessionIsRetriedFiveTimes() {
        ChiakiNative.FakeConsole.startIfLocal(InetSocketAddress("127.0.0.1", 987))
        ChiakiNative.FakeConsole.state = DiscoveryHost.State.STANDBY
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Built with a real AppPreferences and a BillingClientManager with no product ids.
            val viewModel = PlayViewModel(app, AppPreferences(app), BillingClientManager(app, emptyList()))
            // An observer keeps uiState active, so its value follows the session.
            viewModel.uiState.observeForever { }
            // Counting from the current size keeps sessions left by earlier tests out of the
            // total.
            val before = SessionStandIn.history.size
            viewModel.startSession(
                ConnectInfo(
                    true, "127.0.0.1", ByteArray(16) { 1 }, ByteArray(16) { 2 },
                    ConnectVideoProfile.preset(VideoResolutionPreset.RES_540P, VideoFPSPreset.FPS_30, Codec.CODEC_H264),
                )
            )
            // Twenty seconds of real time bound the loop; the looper's clock is moved separately
            // inside it.
            val end = System.currentTimeMillis() + 20000
            while (System.currentTimeMillis() < end && !(viewModel.reconnectAttempts == 5 && viewModel.uiState.value is StreamStateQuit)) {
                // Each pass jumps the looper clock by RECONNECT_DELAY_MS so the next scheduled
                // retry falls due, and the sleep gives the session thread time to fail again. For
                // example, five retries need at least five such passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayViewModel.RECONNECT_DELAY_MS))
                Thread.sleep(30)
            }
            assertEquals(5, viewModel.reconnectAttempts)
            assertTrue(viewModel.uiState.value is StreamStateQuit)
            // The first try and five retries.
            assertEquals(6, SessionStandIn.history.size - before)
            // Called inside try, so the view model ends its work before finally sets READY back.
            viewModel.release()
        } finally {
            ChiakiNative.FakeConsole.state = DiscoveryHost.State.READY
        }
    }

    @Test
    fun playSettingsAreStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = PlayViewModel(app, AppPreferences(app), BillingClientManager(app, emptyList()))
        // Toggled once from the default, which the check below expects to store LOCK_PORTRAIT.
        viewModel.toggleLockPortrait()
        viewModel.setAlwaysShowController(false)
        viewModel.setShowLedBar(false)
        val prefs = unnamed.BrowserUtils.getPreferences(app)
        val end = System.currentTimeMillis() + 5000
        // The orientation key is polled as a sign that the writes have started; they do not happen
        // on the test thread.
        while (System.currentTimeMillis() < end && prefs.getString("PLAY_SETTING_ORIENTATION_LOCK_MODE", null) == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Gives the writes queued after the orientation one time to land before they are read.
        Thread.sleep(200)
        assertEquals("LOCK_PORTRAIT", prefs.getString("PLAY_SETTING_ORIENTATION_LOCK_MODE", null))
        // Defaults of true make these reads fail unless false was really stored.
        assertEquals(false, prefs.getBoolean("PLAY_SETTING_ALWAYS_SHOW_CONTROLLER", true))
        assertEquals(false, prefs.getBoolean("PLAY_SETTING_SHOW_LED_BAR", true))
    }
}
