package co.solvaza.library.worker

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import co.solvaza.psremote.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JobHolder
import unnamed.RemoteConfig
import java.util.concurrent.Executors

/** J20: the refresh worker reloads the remote config into the app (and from it the product lists). */
@RunWith(RobolectricTestRunner::class)
class ServiceWorkerTest {
    @Test
    fun refreshReloadsConfig() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val configured = RemoteConfig.blockRefreshTokenTimes.second as Boolean
        app.billingClientManager.isBlockRefreshTokenTimes = !configured

        val worker = TestWorkerBuilder<ServiceWorker>(app, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // The reload runs on the main thread: let it run until the refresh job is over.
        val deadline = System.currentTimeMillis() + 10_000
        while (JobHolder.job?.isActive == true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(configured, app.billingClientManager.isBlockRefreshTokenTimes)
    }
}
