/*
 * Drives DiscoveryActivity under Robolectric against the discovery address set on ChiakiInit
 * before each test, reading and clicking Compose nodes by their test tags through ComposeNodes and
 * polling with waitUntil. Every screen is opened through start, which records its controller in
 * started, so teardown can close screens newest first, drain the main looper and drop the static
 * database. Rows are seeded through offMain because Room refuses queries on the main thread. The
 * first test follows the tap and add paths into RegisterActivity and SelectFirmwareActivity. The
 * second test adds, edits and deletes hosts in the device-management screen opened from
 * SettingActivity.
 */
package co.solvaza.psremote.ui.discovery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.Target
import co.solvaza.psremote.ComposeNodes
import co.solvaza.psremote.waitUntil
import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity
import co.solvaza.psremote.ui.setting.SettingActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import co.solvaza.chiaki.ChiakiInit
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Firmware
import unnamed.ManualHost
import unnamed.RegisteredHost
import unnamed.ServerMac

/**
 * J5/J6 on the discovery screen (its view model is ManualHostSource): the console the stand-in
 * answers with and a host added by address are listed, a PS4 goes through the firmware list, and
 * device management lists, edits and removes registered and manual hosts.
 */
@RunWith(RobolectricTestRunner::class)
class ManualHostSourceTest {
    /**
     * The Application context Robolectric creates for each test, used to build the intents the
     * screens are opened with.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun pointDiscoveryAtTheStandIn() {
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
    }

    /**
     * Controllers of every activity opened during the test, in opening order; teardown walks them
     * newest first so a screen closes before the one that opened it.
     */
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun closeScreensAndDatabase() {
        // Compose's main dispatcher outlives the test: close the screens and let it finish its
        // queued work, so nothing of this test is left waiting on the next test's looper.
        started.asReversed().forEach { it.pause().stop().destroy() }
        // Moves the main looper's clock on by one second, running everything queued and every
        // delayed post that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The app keeps its database in a static; each test's app gets a new one.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Builds the activity class named by the intent's component and takes it through create, start
     * and resume with that same intent. The intent must carry an explicit component, or the !!
     * throws. The controller is kept so teardown can close it.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { started.add(it) }.get()

    /** Room keeps the main thread free of queries. */
    private fun <T> offMain(block: () -> T): T {
        // Holds the block's value across the thread boundary; join returns only after the worker
        // ends, so the write is visible when it is read here.
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** A registered PS4, with the address it was added by when [address] is given. */
    private fun saveRegisteredPs4(db: AppDatabase, address: String?) = offMain {
        // Inserted with id 0; the id insert returns is stored in the ManualHost row, which ties
        // the address to this console.
        val id = db.registeredHostDao().insert(RegisteredHost(0, Target.PS4_10, null, null, null, null,
            ServerMac(0x0011_2233_4455L), "PS4-Den", ByteArray(16) { 3 }, 0, ByteArray(16) { 4 }))
        // With a null address only the registered row exists, which is how the second test shows a
        // console by its nickname alone.
        if (address != null) db.manualHostDao().insert(ManualHost(0, id, address))
    }

    @Test
    fun listsTheConsoleAndAManualHostAndAPs4GoesThroughTheFirmwareList() {
        // As Home opens it.
        val home = Intent(app, DiscoveryActivity::class.java)
            .putExtra("EXTRA_FINISH_AFTER_REGISTER", true).putExtra("EXTRA_PENDING_INTERSTITIAL_EVENT", "instruction")
        val discovery = start(home) as DiscoveryActivity
        // Seeded after the screen is open, through the database its view model's repository uses,
        // so the list has to pick up the new rows while it is shown.
        saveRegisteredPs4(discovery.viewModel.deviceRepository.database, "127.0.0.50")
        val screen = discovery.window.decorView
        waitUntil { ComposeNodes.tags(screen).containsAll(listOf("host:127.0.0.1", "host:127.0.0.50")) }

        // The stand-in's console (a PS5, not registered) goes straight to registration.
        assertTrue(ComposeNodes.click(screen, "host:127.0.0.1"))
        // The next activity is started asynchronously after the click, so the test polls until
        // Robolectric records the intent before taking it.
        waitUntil { shadowOf(discovery).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so later peeks only see what the
        // next click starts.
        val register = shadowOf(discovery).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component?.className)
        // regist_host carries the console's address into registration.
        assertEquals("127.0.0.1", register.getStringExtra("regist_host"))

        // Adding by address goes through the firmware list; a PS4 firmware opens registration with it.
        assertTrue(ComposeNodes.click(screen, "add"))
        waitUntil { shadowOf(discovery).peekNextStartedActivity() != null }
        // The intent from the add button is opened as a real screen so that its firmware list can
        // be clicked.
        val firmware = start(shadowOf(discovery).nextStartedActivity) as SelectFirmwareActivity
        val list = firmware.viewBinding.rvFirmwares
        // Rows are looked up by enum ordinal, so the list must show the Firmware values in
        // declaration order; the poll waits for the RecyclerView to bind that row.
        waitUntil { list.findViewHolderForAdapterPosition(Firmware.PS4_GE_8.ordinal) != null }
        list.findViewHolderForAdapterPosition(Firmware.PS4_GE_8.ordinal)!!.itemView.performClick()
        waitUntil { shadowOf(firmware).peekNextStartedActivity() != null }
        val ps4 = shadowOf(firmware).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, ps4.component?.className)
        // The chosen firmware travels as a serializable extra under the key firmware.
        assertEquals(Firmware.PS4_GE_8, ps4.getSerializableExtra("firmware"))
    }

    @Test
    fun deviceManagementListsEditsAndRemovesHosts() {
        // Built directly rather than through start, but the controller is still recorded so
        // teardown closes it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().also { started.add(it) }.get()
        settings.viewBinding.linearDeviceManagement.performClick()
        // Opened with the exact intent settings fired, extras included, so whatever settings put
        // on it selects device management.
        val devices = start(shadowOf(settings).nextStartedActivity) as DiscoveryActivity
        val db = devices.viewModel.deviceRepository.database
        saveRegisteredPs4(db, null)
        val screen = devices.window.decorView
        // A registered console with no address shows by its nickname.
        waitUntil { ComposeNodes.texts(screen).contains("PS4-Den") }

        assertTrue(ComposeNodes.click(screen, "add"))
        // Polled because the address field exists only once the add form has been composed.
        waitUntil { ComposeNodes.type(screen, "address", "127.0.0.50") }
        assertTrue(ComposeNodes.click(screen, "save"))
        waitUntil { "host:127.0.0.50" in ComposeNodes.tags(screen) }

        // Tapping an existing host opens the same form for editing; saving must replace the old
        // tag, not add a second row.
        assertTrue(ComposeNodes.click(screen, "host:127.0.0.50"))
        waitUntil { ComposeNodes.type(screen, "address", "127.0.0.51") }
        assertTrue(ComposeNodes.click(screen, "save"))
        waitUntil { "host:127.0.0.51" in ComposeNodes.tags(screen) && "host:127.0.0.50" !in ComposeNodes.tags(screen) }

        assertTrue(ComposeNodes.click(screen, "delete:127.0.0.51"))
        // The remaining delete targets the console saved without an address, whose tag has nothing
        // after the colon.
        assertTrue(ComposeNodes.click(screen, "delete:"))
        // Checked in the tables themselves, off the main thread, so the rows must be gone and not
        // only hidden.
        waitUntil { offMain { db.manualHostDao().getAllList().isEmpty() && db.registeredHostDao().getAllList().isEmpty() } }
        // The list must then drop every host row as well.
        waitUntil { ComposeNodes.tags(screen).none { it.startsWith("host:") } }
    }
}
