/*
 * Covers the free-version flow under Robolectric. Serving a free concept through serveConfig
 * enqueues the unique "CheckUserHasPurchaseWorker" work. Running that worker directly has two
 * outcomes: for a non-buyer it sets the free-version flag, posts notification 1001 and enqueues
 * "ExpiredFreeVersionWorker"; when billing reports a purchase it does none of these. purchaseCheck
 * must run before WorkManager is queried in the worker tests, because it initializes the test
 * WorkManager with the same AppWorkerFactory the worker is built from. Expiry is driven through
 * the WorkManager test driver instead of real time.
 */
package co.solvaza.psremote.worker

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.data.local.AppDatabase
import co.solvaza.psremote.serveConfig
import co.solvaza.psremote.ui.freeversion.ReceiveFreeVersionActivity
import co.solvaza.psremote.ui.splash.SplashActivity
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceRepository
import unnamed.PsNotificationManager
import unnamed.SQLiteOpener

/** J16: a free concept served by the config server starts the purchase check; a non-buyer gets the free version with a notification, and it ends N days later; a buyer gets nothing. */
@RunWith(RobolectricTestRunner::class)
class FreeVersionWorkersTest {
    /**
     * A getter rather than a stored field, so each access resolves the current application
     * instance from ApplicationProvider.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    /** The purchase check as WorkManager builds it, for a 3-day free concept. */
    private fun purchaseCheck(): CheckUserHasPurchaseWorker {
        // The factory gets an in-memory Room database with main-thread queries allowed, so worker
        // code can reach the device repository on the test thread.
        val factory = AppWorkerFactory(
            app.billingClientManager, app.appPreferences, PsNotificationManager(app), SQLiteOpener().also { it.preferences = app.appPreferences },
            DeviceRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()), app.appStateManager
        )
        // The synchronous executor runs work inline. Registering the same factory here lets
        // WorkManager construct the expiry worker that the check schedules.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        // The 3-day input is the value that the notification intent and the free-version alert are
        // later expected to carry.
        return TestListenableWorkerBuilder<CheckUserHasPurchaseWorker>(app)
            .setWorkerFactory(factory)
            .setInputData(workDataOf("INPUT_DAY_EXPIRED" to 3L, "INPUT_TITLE" to "Free", "INPUT_BODY" to "3 days free"))
            .build()
    }

    @Test
    fun servedFreeConceptStartsThePurchaseCheck() {
        // Only the enqueued work and the first-open flag are checked here, not the served day
        // count or text.
        serveConfig(app, mapOf("free_concept_us" to """{"option":1,"day":5,"title":"Gift","content":"Five free days"}"""))
        try {
            // single() fails if the served config enqueued no work, or more than one, under this
            // unique name.
            val check = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CheckUserHasPurchaseWorker").get().single()
            assertTrue(check.tags.contains(CheckUserHasPurchaseWorker::class.java.name))
            assertFalse(app.freeVersionManager.isUserFirstOpenApp())
        } finally {
            // Clearing the served config in finally keeps the free concept from leaking into later
            // tests, even when an assertion fails.
            serveConfig(app, emptyMap())
        }
    }

    @Test
    fun nonBuyerGetsFreeVersionThenItExpires() {
        val worker = purchaseCheck()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertTrue(app.appPreferences.isFreeVersion)
        // The notification is looked up by id 1001, the same id that buyerGetsNothing expects to
        // be absent.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1001)
        // savedIntent recovers the Intent wrapped in the notification's PendingIntent, so its
        // target activity and extras can be checked.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals(3, tap.getIntExtra("EXTRA_DAY_EXPIRED_RECEIVE_FREE_VERSION", 0))
        // The tap opens the splash, which opens the free-version alert with the day count.
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        val alert = shadowOf(app).nextStartedActivity
        assertEquals(ReceiveFreeVersionActivity::class.java.name, alert.component?.className)
        assertEquals(3, alert.getIntExtra("EXTRA_DAY_EXPIRED_FREE_VERSION", 0))

        // The expiry waits its 3 days, then clears the flag.
        val expiry = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ExpiredFreeVersionWorker").get().single()
        // setInitialDelayMet releases the work's initial delay at once, so the 3-day wait is
        // skipped.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(expiry.id)
        // A coroutine worker finishes off the test thread: wait for it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!WorkManager.getInstance(app).getWorkInfoById(expiry.id).get()!!.state.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(expiry.id).get()!!.state)
        assertFalse(app.appPreferences.isFreeVersion)
    }

    @Test
    fun buyerGetsNothing() {
        val worker = purchaseCheck()
        // The test's own owned purchase (billing has no store here).
        app.billingClientManager.notifyPurchases(listOf(Purchase(
            """{"orderId":"GPA.0000-0000-0000-00000","packageName":"co.solvaza.psremote","productId":"lifetime3",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""",
            "signature"
        )), true)

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertFalse(app.appPreferences.isFreeVersion)
        assertNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1001))
        // An empty list shows that no expiry work was scheduled for a buyer.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ExpiredFreeVersionWorker").get().isEmpty())
    }
}
