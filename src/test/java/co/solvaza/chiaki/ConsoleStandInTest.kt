/*
 * Runs discovery and registration against ChiakiNative.FakeConsole on the loopback address under
 * Robolectric, waiting on a CountDownLatch for each asynchronous callback. Both tests set
 * ChiakiInit.discoveryAddress first. The plain Application keeps the app's own Application class
 * out of the run.
 */
package co.solvaza.chiaki

import java.math.BigInteger
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Discovery and registration through the core's classes, against the console stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsoleStandInTest {
    private val address = InetSocketAddress("127.0.0.1", 987)
    private val log = ChiakiLog(ChiakiLog.ALL) { _, _ -> }

    @Test
    fun discoveryFindsTheConsole() {
        ChiakiInit.discoveryAddress = address
        val found = CountDownLatch(1)
        var hosts = emptyList<DiscoveryHost>()
        // The callback stores the host list and then counts the latch down. The await that follows
        // gives the test thread a view of that write.
        val service = DiscoveryService(DiscoveryServiceOptions(16L, 3L, 500L, address, null)) {
            hosts = it
            found.countDown()
        }
        assertTrue(found.await(5, TimeUnit.SECONDS))
        service.dispose()
        assertEquals("127.0.0.1", hosts.single().hostAddr)
        assertEquals(DiscoveryHost.State.READY, hosts.single().state)
        assertTrue(hosts.single().isPS5)
    }

    @Test
    fun registrationSucceedsOnlyWhenWellFormed() {
        ChiakiInit.discoveryAddress = address
        // 1234567890 is 0x499602D2. toByteArray gives 49 96 02 D2 in big-endian order, reversed it
        // becomes D2 02 96 49, and copyOf(8) pads it with four zero bytes to reach 8.
        val accountId = BigInteger("1234567890").toByteArray().reversedArray().copyOf(8)
        assertTrue(regist(RegistInfo(Target.PS5_1, "127.0.0.1", false, null, accountId, 12345678)) is RegistEventSuccess)
        // An account id that isn't 8 bytes is refused by the console.
        assertTrue(regist(RegistInfo(Target.PS5_1, "127.0.0.1", false, null, byteArrayOf(1, 2), 12345678)) is RegistEventFailed)
    }

    private fun regist(info: RegistInfo): RegistEvent {
        // Starts FakeConsole for the address before each registration. The 10-second await fails
        // the test if no event arrives.
        ChiakiNative.FakeConsole.startIfLocal(address)
        val done = CountDownLatch(1)
        var event: RegistEvent? = null
        val regist = Regist(info, log) {
            event = it
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        regist.dispose()
        return event!!
    }
}
