/*
 * Ends the free period by writing false under APP_FREE_VERSION, which undoes what
 * CheckUserHasPurchaseWorker set, and always reports success.
 */
package co.solvaza.psremote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.AppPreferences

class ExpiredFreeVersionWorker constructor(
    appContext: Context,
    param: WorkerParameters,
    private val preferences: AppPreferences
) : CoroutineWorker(appContext, param) {
    override suspend fun doWork(): Result {
        preferences.save(false, "APP_FREE_VERSION")
        return Result.success()
    }
}
