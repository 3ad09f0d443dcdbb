package co.solvaza.library.worker

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import unnamed.AnalyticsLogger
import unnamed.GeneratedComponentOwner
import unnamed.JobHolder
import unnamed.runServiceWork

class ServiceWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.d("BaseApplication", "ServiceWorker doWork")
        // A new job starts only when none is stored or the stored one has finished or been
        // cancelled, so overlapping runs never start a second one.
        if (JobHolder.job == null || JobHolder.job?.isActive == false) {
            JobHolder.job = CoroutineScope(Dispatchers.IO).async {
                appContext.runServiceWork()
            }
        }
        // The worker waits for the stored job and reports its outcome to WorkManager.
        val job = JobHolder.job
        runBlocking { job?.join() }
        return if (job?.isCancelled == true) Result.retry() else Result.success()
    }

    /** What the store screens take from the app's graph through this worker. */
    interface ServiceWorkerEntryPoint {
        fun provideAnalyticsLogger(): AnalyticsLogger
    }

    companion object {
        /** The app's graph (the application's component) seen as [ServiceWorkerEntryPoint]. */
        @JvmStatic
        fun provideWorker(context: Context): ServiceWorkerEntryPoint =
            (context.applicationContext as GeneratedComponentOwner).generatedComponent() as ServiceWorkerEntryPoint
    }
}
