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
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConnectionMode

/** J8: the play screen connects to the console stand-in and the cross button reaches it; disconnect ends the session. */
@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun crossReachesTheConsoleAndDisconnectEnds() {
        ChiakiNative.FakeConsole.startIfLocal(InetSocketAddress("127.0.0.1", 987))
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayActivity::class.java)
            .putExtra(PlayActivity.EXTRA_CONNECT_INFO, ConnectInfo(
                true, "127.0.0.1", ByteArray(16) { 1 }, ByteArray(16) { 2 },
                ConnectVideoProfile.preset(VideoResolutionPreset.RES_720P, VideoFPSPreset.FPS_60, Codec.CODEC_H265),
            ))
            .putExtra(PlayActivity.EXTRA_MODE, ConnectionMode.Remote)
        val activity = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && activity.viewModel.uiState.value != StreamStateConnected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(activity.viewModel.uiState.value == StreamStateConnected)

        val cross = activity.findViewById<View>(R.id.crossButtonView)!!
        touch(cross, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idle()
        val console = SessionStandIn.history.last()
        assertTrue(console.received.any { it.buttons and ControllerState.BUTTON_CROSS != 0U })
        touch(cross, MotionEvent.ACTION_UP)

        activity.viewModel.stop()
        shadowOf(Looper.getMainLooper()).idle()
        console.join(2000)
        assertTrue(!console.connected && activity.isFinishing)
    }
}
