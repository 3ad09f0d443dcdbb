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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceRepository
import unnamed.PsNotificationManager
import unnamed.SQLiteOpener

/** J17: with no account and no console, the first re-engagement notification is posted and the next one queued. */
@RunWith(RobolectricTestRunner::class)
class ShowLocalNotificationWorkerTest {
    @Test
    fun noAccountPostsNotificationAndRequeues() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val factory = AppWorkerFactory(
            app.billingClientManager, app.appPreferences, PsNotificationManager(app), SQLiteOpener().also { it.preferences = app.appPreferences },
            DeviceRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()),
            app.appStateManager
        )
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        val worker = TestListenableWorkerBuilder<ShowLocalNotificationWorker>(app).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1000)
        assertNotNull(posted)
        val next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ShowLocalNotificationWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
    }
}
