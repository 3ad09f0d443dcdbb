/*
 * Runs ShowLocalNotificationWorker directly through TestListenableWorkerBuilder, using an
 * AppWorkerFactory backed by an in-memory Room database. With no stored current user and no
 * registered host, doWork posts notification 1000 and leaves a follow-up under the unique name
 * "ShowLocalNotificationWorker" in the ENQUEUED state. Once a user is saved under "CURRENT_USER"
 * and one host is inserted, doWork posts nothing and enqueues nothing. Each test initializes the
 * test WorkManager itself before building the worker, so the worker's enqueue lands in that test
 * instance.
 */
package co.solvaza.psremote.worker

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import co.solvaza.psremote.MyApplication
import co.solvaza.psremote.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import co.solvaza.chiaki.Target
import co.solvaza.psremote.common.UserAccount
import unnamed.DeviceRepository
import unnamed.RegisteredHost
import unnamed.ServerMac
import unnamed.toJsonOrNull
import unnamed.PsNotificationManager
import unnamed.SQLiteOpener

/** J17: with no account and no console, the first re-engagement notification is posted and the next one queued; with both, the chain stops. */
@RunWith(RobolectricTestRunner::class)
class ShowLocalNotificationWorkerTest {
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Built lazily on first use inside a test. The same instance backs both the factory's
     * DeviceRepository and the test's direct inserts, so the rows a test inserts are the ones the
     * worker reads.
     */
    private val db by lazy { Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build() }
    /**
     * Lazy as well, so it first touches db inside a test and picks up that same database.
     */
    private val factory by lazy {
        AppWorkerFactory(
            app.billingClientManager, app.appPreferences, PsNotificationManager(app), SQLiteOpener().also { it.preferences = app.appPreferences },
            DeviceRepository(db), app.appStateManager
        )
    }

    @Test
    fun noAccountPostsNotificationAndRequeues() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        val worker = TestListenableWorkerBuilder<ShowLocalNotificationWorker>(app).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1000)
        assertNotNull(posted)
        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ShowLocalNotificationWorker").get().single()
        // ENQUEUED rather than a finished state shows that the follow-up was scheduled but has not
        // run.
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
    }

    @Test
    fun accountAndConsoleStopTheChain() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        // The account is stored as JSON under "CURRENT_USER", the key that the worker's user
        // lookup is expected to read.
        app.appPreferences.save(UserAccount("u1", "Alice").toJsonOrNull(), "CURRENT_USER")
        // A single host row is enough to stop the chain; every field beyond the target, the
        // ServerMac and the nickname is left null or zero.
        db.registeredHostDao().insert(
            RegisteredHost(0, Target.PS5_1, null, null, null, null, ServerMac(1L), "PS5", null, 0, null)
        )
        val worker = TestListenableWorkerBuilder<ShowLocalNotificationWorker>(app).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1000))
        // An empty list shows that no follow-up was enqueued once both an account and a console
        // exist.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ShowLocalNotificationWorker").get().isEmpty())
    }
}
