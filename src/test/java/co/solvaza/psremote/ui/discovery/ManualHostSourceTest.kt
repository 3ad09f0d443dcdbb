package co.solvaza.psremote.ui.discovery

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.psremote.data.local.AppDatabase
import java.net.InetSocketAddress
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeviceRepository
import unnamed.DiscoveredDisplayEntry
import unnamed.DiscoveryManager
import unnamed.ManualDisplayEntry
import unnamed.ManualHostSource
import unnamed.AppPreferences
import unnamed.SQLiteOpener

/** J5/J6: the discovery list shows the console the stand-in answers with; device management adds, edits and removes a host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualHostSourceTest {
    @Test
    fun listsDiscoveredConsoleAndManagesManualHosts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ChiakiInit.discoveryAddress = InetSocketAddress("127.0.0.1", 987)
        ChiakiInit.init(app)
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val source = ManualHostSource(app, DeviceRepository(db), DiscoveryManager(), SQLiteOpener().also { it.preferences = AppPreferences(app) })

        waitFor { source.hostState.value.any { it is DiscoveredDisplayEntry && it.host == "127.0.0.1" } }

        source.asDeviceManagement.value = true
        source.saveManualHost(null, "192.168.1.50")
        waitFor { source.hostState.value.any { it is ManualDisplayEntry && it.host == "192.168.1.50" } }
        val entry = source.hostState.value.filterIsInstance<ManualDisplayEntry>().single()
        source.saveManualHost(entry, "192.168.1.51")
        waitFor { source.hostState.value.filterIsInstance<ManualDisplayEntry>().singleOrNull()?.host == "192.168.1.51" }
        source.deleteHost(source.hostState.value.filterIsInstance<ManualDisplayEntry>().single())
        waitFor { source.hostState.value.none { it is ManualDisplayEntry } }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
