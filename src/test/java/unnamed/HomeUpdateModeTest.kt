/*
 * Drives DiscoveryViewModel.updateMode through each of its outcomes and reads the single event it
 * sends on eventChannel. The branch taken depends on state set before the call: network
 * availability, a user saved under "CURRENT_USER", the static current source in
 * AppPreferencesHolder, and, for standby, the hosts seen by a running DiscoveryManager.
 * AppPreferencesHolder and ChiakiNative.FakeConsole are static, so setUp clears the source and
 * tearDown stops discovery and resets the fake console to READY; this keeps state from carrying
 * over between tests.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.psremote.common.UserAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** J3: the branches of DiscoveryViewModel.updateMode (Home's Remote/Gamepad buttons). */
@RunWith(RobolectricTestRunner::class)
class HomeUpdateModeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = AppPreferences(app)
    private val users = SQLiteOpener().also { it.preferences = preferences }
    private lateinit var discovery: DiscoveryManager
    private lateinit var viewModel: DiscoveryViewModel

    /**
     * A fixed loopback source marked remote with no registration info; only the account id varies,
     * and tests set it to the fake console's hostId so the source matches that console.
     */
    private class Console(override val psnAccountId: String) : ConnectInfoSource() {
        override val host = "127.0.0.1"
        override val nickname = "PS5-Local"
        override val registInfo: RegisteredHost? = null
        override val isRemote = true
    }

    @Before
    fun setUp() {
        // The discovery address must point at loopback port 987 before the DiscoveryManager is
        // built.
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
        discovery = DiscoveryManager()
        viewModel = DiscoveryViewModel(app, preferences, users, discovery)
        AppPreferencesHolder.setCurrentSource(null)
    }

    @After
    fun tearDown() {
        discovery.setDiscoveryEnabled(false)
        ChiakiNative.FakeConsole.state = DiscoveryHost.State.READY
    }

    private fun signIn() = preferences.save(UserAccount("u1", "Alice").toJsonOrNull(), "CURRENT_USER")

    /**
     * tryReceive never suspends and yields null when no event was sent, so a missing event fails
     * the assertion instead of hanging the test.
     */
    private fun nextEvent(): Any? = viewModel.eventChannel.tryReceive().getOrNull()

    @Test
    fun offlineShowsNetworkError() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(cm).setActiveNetworkInfo(null)
        viewModel.updateMode(ConnectionMode.Remote)
        assertEquals(NetworkErrorEvent, nextEvent())
    }

    @Test
    fun notSignedInAsksForSignIn() {
        viewModel.updateMode(ConnectionMode.Remote)
        // No user is signed in, so the dialog event carries the requested mode.
        assertEquals(ShowSignInRequiredDialog(ConnectionMode.Remote), nextEvent())
    }

    @Test
    fun noConsoleLeadsToRegistration() {
        signIn()
        viewModel.updateMode(ConnectionMode.Gamepad)
        assertEquals(RegisterDeviceEvent(ConnectionMode.Gamepad), nextEvent())
        // The chosen mode is stored in AppPreferencesHolder on this branch too.
        assertEquals(ConnectionMode.Gamepad, AppPreferencesHolder.playMode)
    }

    @Test
    fun readyConsoleOpensPlay() {
        signIn()
        AppPreferencesHolder.setCurrentSource(Console(ChiakiNative.FakeConsole.hostId))
        viewModel.updateMode(ConnectionMode.Remote)
        assertEquals(GoToMode(ConnectionMode.Remote), nextEvent())
    }

    @Test
    fun consoleInStandbyOffersWakeUp() {
        signIn()
        ChiakiNative.FakeConsole.state = DiscoveryHost.State.STANDBY
        AppPreferencesHolder.setCurrentSource(Console(ChiakiNative.FakeConsole.hostId))
        discovery.setDiscoveryEnabled(true)
        // Discovery reports hosts asynchronously. The loop idles the main looper every 50 ms, for
        // up to 10 seconds, until a STANDBY host appears, so that updateMode sees the standby
        // console when it runs.
        val deadline = System.currentTimeMillis() + 10_000
        while (discovery.hosts.none { it.state == DiscoveryHost.State.STANDBY } && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        viewModel.updateMode(ConnectionMode.Remote)
        assertEquals(WakeUpEvent(ConnectionMode.Remote), nextEvent())
    }
}
