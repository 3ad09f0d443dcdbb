package co.solvaza.psremote.ui.registerdevice

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.chiaki.ChiakiNative
import co.solvaza.psremote.common.UserAccount
import co.solvaza.psremote.data.local.AppDatabase
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BrowserUtils
import unnamed.DeviceRepository
import unnamed.DiscoveryManager
import unnamed.Firmware
import unnamed.RegisterFailedState
import unnamed.RegisterSuccessState
import unnamed.AppPreferences
import unnamed.SQLiteOpener

/** J5: RegistRequest's checks, the PIN/account-id encoding, and a registration saved to Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistRequestTest {
    private lateinit var db: AppDatabase
    private lateinit var viewModel: RegisterDeviceViewModel

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
        ChiakiInit.init(app)
        // WorkManager stays initialized for the whole test class loader.
        try {
            // initialize throws IllegalStateException on a second call, so the catch lets every
            // test run the same setup.
            WorkManager.initialize(app, Configuration.Builder().build())
        } catch (e: IllegalStateException) {
        }
        // allowMainThreadQueries lets the assertions query the DAOs directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Signed in as account 255.
        BrowserUtils.getPreferences(app).edit()
            .putString("CURRENT_USER", BrowserUtils.getGson().toJson(UserAccount("255", "tester"))).commit()
        // SQLiteOpener gets its preferences before it is handed over; the view model shares the
        // same db the tests read.
        viewModel = RegisterDeviceViewModel(app, SQLiteOpener().also { it.preferences = AppPreferences(app) }, DeviceRepository(db), WorkManager.getInstance(app), DiscoveryManager())
        // What the register screen does: results from the core are handled by the view model.
        viewModel.resultStream.subscribe { viewModel.onRegistResult(it) }
    }

    @Test
    fun shortPinOrEmptyHostIsRejected() = runBlocking {
        // Seven digits is one short of the eight digits accepted in the other tests; an empty host
        // fails the same check.
        RegistRequest(viewModel, "127.0.0.1", Firmware.PS5, "1234567")
        // Read straight after the call, so input rejection has to be set before the call returns,
        // without waiting on the core.
        assertEquals(RegisterFailedState(RegistException.InvalidInputException), viewModel.registerState.value)
        RegistRequest(viewModel, "", Firmware.PS5, "12345678")
        assertEquals(RegisterFailedState(RegistException.InvalidInputException), viewModel.registerState.value)
        // Input errors don't count toward registFailLimit.
        assertEquals(0, viewModel.failureCount)
    }

    @Test
    fun registrationEncodesIdsAndSavesTheHost() {
        // As the register screen does: the form holds the host and number that are sent.
        viewModel.updateIp("127.0.0.1")
        // The form is filled to match the arguments passed below.
        viewModel.updatePin("00001234")
        // Starts registration; the reply arrives later on another thread, hence the wait.
        runBlocking { RegistRequest(viewModel, "127.0.0.1", Firmware.PS5, "00001234") }
        waitFor { viewModel.registerState.value is RegisterSuccessState }
        // Holds the fields FakeConsole received, keyed by name.
        val request = ChiakiNative.FakeConsole.lastRegistRequest!!
        // 255 as 8 little-endian bytes; the PIN keeps its leading zeros.
        assertEquals("ff00000000000000", request["np-accountid"])
        assertEquals("00001234", request["rp-pin"])
        // One success writes one registered host and one manual host with the address used.
        assertEquals(1, db.registeredHostDao().getAllList().size)
        assertEquals("127.0.0.1", db.manualHostDao().getAllList().single().host)
    }

    @Test
    fun failedConnectionCountsTowardTheLimit() {
        // Nothing answers registration on 127.0.0.2.
        runBlocking { RegistRequest(viewModel, "127.0.0.2", Firmware.PS5, "12345678") }
        // The count rises only once the connection attempt gives up, so it is polled; the state
        // then names the connection error.
        waitFor { viewModel.failureCount == 1 }
        assertEquals(RegisterFailedState(RegistException.ConnectionFailException), viewModel.registerState.value)
    }

    /**
     * Loops until the condition holds and fails once 15 seconds of real time pass; each round runs
     * main-looper work, then sleeps 50 ms so other threads can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
