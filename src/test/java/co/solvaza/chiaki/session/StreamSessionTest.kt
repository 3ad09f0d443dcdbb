/*
 * Drives a StreamSession against FakeConsole and SessionStandIn on the loopback address. It checks
 * the state sequence through the login PIN, controller input reaching the session, shutdown, and a
 * quit from a console in standby. SessionStandIn.requiredLoginPin and FakeConsole.state are shared
 * between tests, so each test that changes one puts it back.
 */
package co.solvaza.chiaki.session

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.chiaki.Codec
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.ControllerState
import co.solvaza.chiaki.QuitReason
import co.solvaza.chiaki.SessionStandIn
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A stream session against the console stand-in on 127.0.0.1: states, PIN, controller input, stop. */
@RunWith(RobolectricTestRunner::class)
class StreamSessionTest {
    /**
     * Both tests use the same connection details, with 720p, 60 fps and H265.
     */
    private val connectInfo = ConnectInfo(
        true, "127.0.0.1", ByteArray(16) { 1 }, ByteArray(16) { 2 },
        ConnectVideoProfile.preset(VideoResolutionPreset.RES_720P, VideoFPSPreset.FPS_60, Codec.CODEC_H265),
    )

    @After
    fun tearDown() {
        SessionStandIn.requiredLoginPin = null
    }

    /**
     * Each poll first runs the tasks queued on Robolectric's main looper, which otherwise wait, so
     * that posted state changes become visible. Polling repeats every 20 ms for up to 5 seconds,
     * then throws with the last state seen.
     */
    private fun awaitState(session: StreamSession, until: (StreamState) -> Boolean): StreamState {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = session.state.value!!
            if (until(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state stayed ${session.state.value}")
    }

    @Test
    fun connectsTakesPinAndControllerStatesAndStops() {
        ChiakiNative.FakeConsole.startIfLocal(InetSocketAddress("127.0.0.1", 987))
        SessionStandIn.requiredLoginPin = "1234"
        val input = StreamInput(ApplicationProvider.getApplicationContext())
        val session = StreamSession(connectInfo, input)

        session.resume()
        // The first PIN request carries false. After the wrong 0000 it carries true, and only
        // 1234, which matches requiredLoginPin, reaches Connected.
        assertEquals(StreamStateLoginPinRequest(false), awaitState(session) { it is StreamStateLoginPinRequest })
        session.setLoginPin("0000")
        awaitState(session) { it == StreamStateLoginPinRequest(true) }
        session.setLoginPin("1234")
        awaitState(session) { it == StreamStateConnected }

        input.touchControllerState = ControllerState(buttons = ControllerState.BUTTON_CROSS)
        // The latest SessionStandIn history entry records the controller states it received. One
        // of them must have CROSS as its only button.
        val received = SessionStandIn.history.last().received
        assertTrue(received.any { it.buttons == ControllerState.BUTTON_CROSS })

        val worker = SessionStandIn.history.last()
        session.shutdown()
        awaitState(session) { it == StreamStateIdle }
        // Waits up to 2 seconds for that worker to finish, after which it must no longer be
        // connected.
        worker.join(2000)
        assertTrue(!worker.connected)
    }

    @Test
    fun standbyConsoleQuitsWithReason() {
        ChiakiNative.FakeConsole.startIfLocal(InetSocketAddress("127.0.0.1", 987))
        // A console in STANDBY makes the session request end with SESSION_REQUEST_UNKNOWN. The
        // finally block puts READY back for later tests.
        ChiakiNative.FakeConsole.state = co.solvaza.chiaki.DiscoveryHost.State.STANDBY
        try {
            val session = StreamSession(connectInfo, StreamInput(ApplicationProvider.getApplicationContext()))
            session.resume()
            val quit = awaitState(session) { it is StreamStateQuit } as StreamStateQuit
            assertEquals(QuitReason(QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_UNKNOWN), quit.reason)
        } finally {
            ChiakiNative.FakeConsole.state = co.solvaza.chiaki.DiscoveryHost.State.READY
        }
    }
}
