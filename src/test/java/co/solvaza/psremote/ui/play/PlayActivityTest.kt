package co.solvaza.psremote.ui.play

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.chiaki.Codec
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.ControllerState
import co.solvaza.chiaki.SessionStandIn
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset
import co.solvaza.chiaki.session.StreamStateConnected
import co.solvaza.psremote.R
import co.solvaza.psremote.drawn
import co.solvaza.psremote.waitUntil
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.psremote.databinding.FragmentPinRequestBinding
import co.solvaza.psremote.ui.setting.SettingActivity
import androidx.fragment.app.DialogFragment
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ConnectionMode

/**
 * J8: the play screen connects to the console stand-in; the cross button, a D-pad direction, a stick
 * and the touchpad reach it; the settings button opens the hub; disconnect ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {
    /**
     * Coordinates are relative to the view because the event goes to it directly, and they default
     * to its centre. Idling afterwards lets work posted to the main thread send the new state
     * before the test reads it.
     */
    private fun touch(view: View, action: Int, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens play for the stand-in's console as Home does. */
    private fun startPlay(): PlayActivity {
        // Given the same address the ConnectInfo names, so the session has a console to reach.
        ChiakiNative.FakeConsole.startIfLocal(InetSocketAddress("127.0.0.1", 987))
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayActivity::class.java)
            .putExtra(PlayActivity.EXTRA_CONNECT_INFO, ConnectInfo(
                true, "127.0.0.1", ByteArray(16) { 1 }, ByteArray(16) { 2 },
                ConnectVideoProfile.preset(VideoResolutionPreset.RES_720P, VideoFPSPreset.FPS_60, Codec.CODEC_H265),
            ))
            .putExtra(PlayActivity.EXTRA_MODE, ConnectionMode.Remote)
        return Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun controlsReachTheConsoleAndDisconnectEnds() {
        val activity = startPlay()
        // The connection runs off the main thread, so the LiveData value is polled rather than
        // asserted at once.
        waitUntil { activity.viewModel.uiState.value == StreamStateConnected }
        // The bottom bar starts closed.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bottomHiddenBar)!!.visibility)

        val cross = activity.findViewById<View>(R.id.crossButtonView)!!
        // NATIVE graphics mode gives drawn real pixels, so the idle and pressed renderings can be
        // compared.
        val idle = drawn(cross)
        touch(cross, MotionEvent.ACTION_DOWN)
        // The held button shows its pressed art in place of its idle art.
        assertTrue(idle.getPixel(idle.width / 2, idle.height / 5) != 0 && !idle.sameAs(drawn(cross)))
        // history.last() is the session this activity opened; its received list gathers every
        // controller state that was sent.
        val console = SessionStandIn.history.last()
        // Buttons is an unsigned bitmask, so the press shows as BUTTON_CROSS masked against 0U.
        assertTrue(console.received.any { it.buttons and ControllerState.BUTTON_CROSS != 0U })
        touch(cross, MotionEvent.ACTION_UP)

        val dpad = activity.findViewById<View>(R.id.dpadView)!!
        // A touch at a tenth of the width and half the height lands on the pad's left arm.
        touch(dpad, MotionEvent.ACTION_DOWN, dpad.width * 0.1f, dpad.height / 2f)
        touch(dpad, MotionEvent.ACTION_UP, dpad.width * 0.1f, dpad.height / 2f)
        assertTrue(console.received.any { it.buttons and ControllerState.BUTTON_DPAD_LEFT != 0U })

        val stick = activity.findViewById<View>(R.id.leftAnalogStickView)!!
        touch(stick, MotionEvent.ACTION_DOWN)
        // Moving to the right edge at mid height pushes the stick fully right, so some state must
        // carry a leftX above 0.
        touch(stick, MotionEvent.ACTION_MOVE, stick.width.toFloat(), stick.height / 2f)
        touch(stick, MotionEvent.ACTION_UP, stick.width.toFloat(), stick.height / 2f)
        assertTrue(console.received.any { it.leftX > 0 })

        val touchpad = activity.findViewById<View>(R.id.touchpadView)!!
        touch(touchpad, MotionEvent.ACTION_DOWN)
        // A finger on the touchpad must appear as a touch with a non-negative id; the up event
        // then lifts it.
        assertTrue(console.received.any { state -> state.touches.any { it.id >= 0 } })
        touch(touchpad, MotionEvent.ACTION_UP)

        // The settings button opens the settings hub.
        activity.findViewById<View>(R.id.btnSetting)!!.performClick()
        // Only the intent is checked; the settings screen itself is not started.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Stopping the view model is how disconnect is driven here; idling lets the activity react
        // and finish.
        activity.viewModel.stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits up to 2000 ms for the console side to close before its connected flag is read.
        console.join(2000)
        assertTrue(!console.connected && activity.isFinishing)
    }

    /** A login-PIN request opens the PIN dialog and the PIN reaches the session; a quit opens the interrupt dialog. */
    @Test
    fun pinRequestAndQuitOpenTheirDialogs() {
        // A static on SessionStandIn, so it is cleared in finally even if a wait fails; otherwise
        // every later session would ask for a PIN.
        SessionStandIn.requiredLoginPin = "1234"
        try {
            val activity = startPlay()
            // The PIN dialog is found by its fragment tag once the session reports the request.
            waitUntil { activity.supportFragmentManager.findFragmentByTag("PinRequestDialogFragment") != null }
            // The dialog's view is bound with FragmentPinRequestBinding to reach its field and its
            // button.
            val pin = FragmentPinRequestBinding.bind(
                (activity.supportFragmentManager.findFragmentByTag("PinRequestDialogFragment") as DialogFragment).requireView()
            )
            pin.pinInputLayout.editText!!.setText("1234")
            // Reconnecting with the matching PIN must bring the session to connected.
            pin.btnReconnect.performClick()
            waitUntil { activity.viewModel.uiState.value == StreamStateConnected }
        } finally {
            SessionStandIn.requiredLoginPin = null
        }

        // A console in standby refuses the session: after the retries, the interrupt dialog shows.
        ChiakiNative.FakeConsole.state = DiscoveryHost.State.STANDBY
        try {
            val activity = startPlay()
            // A larger limit than the default is passed because the dialog comes only after the
            // retries.
            waitUntil(20) { activity.supportFragmentManager.findFragmentByTag("PlayInterruptDialogFragment") != null }
        } finally {
            // READY is restored for every later test, even if the wait above fails.
            ChiakiNative.FakeConsole.state = DiscoveryHost.State.READY
        }
    }
}
