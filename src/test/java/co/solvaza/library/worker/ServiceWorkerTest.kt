/*
 * Runs ServiceWorker once through WorkManager's test builder and checks that it reloads the remote
 * config into the app. The app's block-refresh flag is first set to the opposite of the configured
 * value, so only a reload can bring it back.
 */
package co.solvaza.library.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RemoteConfig
import java.util.concurrent.Executors

/** J20: the refresh worker reloads the remote config into the app (and from it the product lists). */
@RunWith(RobolectricTestRunner::class)
class ServiceWorkerTest {
    @Test
    fun refreshReloadsConfig() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The configured value is read before the flag is flipped, so the final assertion compares
        // against what the config holds.
        val configured = RemoteConfig.blockRefreshTokenTimes.second as Boolean
        app.billingClientManager.isBlockRefreshTokenTimes = !configured

        // WorkManager runs the worker on its executor; the reload runs on the main thread, so
        // the main looper runs until the worker reports.
        val result = TestWorkerBuilder<ServiceWorker>(app, Executors.newSingleThreadExecutor()).build().startWork()
        // waitUntil advances the main looper while it polls, which lets the reload finish; it
        // fails after its default 15 seconds.
        waitUntil { result.isDone }
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertEquals(configured, app.billingClientManager.isBlockRefreshTokenTimes)
    }
}
