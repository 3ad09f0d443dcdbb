package unnamed

import androidx.test.core.app.ApplicationProvider
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.serveConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The config load: fetched values reach the entries in their defaults' types; the signature check, with no key, warns. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchTest {
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @After
    fun serveNothing() {
        serveConfig(app, emptyMap())
    }

    @Test
    fun servedValuesReplaceTheDefaultsInTheirTypes() {
        assertEquals(10, RemoteConfig.maxCheckWakeUpCount.second)
        serveConfig(app, mapOf(
            "max_check_wake_up_count" to "3", "check_wake_up_interval_second_ms" to "250",
            "block_refresh_token_times" to "true", "user_segment_name" to "gamers"
        ))
        assertEquals(3, RemoteConfig.maxCheckWakeUpCount.second as Int)
        assertEquals(250L, RemoteConfig.checkWakeUpIntervalSecondMs.second as Long)
        assertEquals("gamers", ConfigSeeds.userSegmentName.second)
        // The app's own load read the fetched value.
        assertTrue(app.billingClientManager.isBlockRefreshTokenTimes)
    }

    @Test
    fun enabledSignatureCheckWithNoKeyWarns() {
        serveConfig(app, mapOf("signature_config" to """{"isEnabled":true,"signatures":["AAAAAAAAAAAAAAAAAAAAAA=="],"action":"warning"}"""))
        assertEquals(ActionType.WARNING, TagUtils.getInstance().alertMessages.value!!.type)
    }
}
