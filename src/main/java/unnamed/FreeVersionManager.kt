package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import co.solvaza.psremote.worker.CheckUserHasPurchaseWorker

/**
 * Runs the remote free concept once, on the first open of the app.
 */
class FreeVersionManager(
    val preferences: AppPreferences,
    val workScheduler: WorkManager,
) {
    fun isUserFirstOpenApp(): Boolean =
        BrowserUtils.getPreferences(preferences.application).getBoolean(KEY_FIRST_OPEN_APP, true)

    fun setFirstOpenApp(isFirstOpen: Boolean) {
        preferences.save(isFirstOpen, KEY_FIRST_OPEN_APP)
    }

    /**
     * Options that grant the free version queue the purchase check, which grants it for [day]
     * days to a non-buyer and tells them with a notification ([title], [content]). THREE is
     * started by the user in the free-version store instead.
     */
    fun executeFreeConcept(option: FreeOption, day: Int, title: String, content: String) {
        if (option == FreeOption.NONE || option == FreeOption.THREE) return
        val request = OneTimeWorkRequestBuilder<CheckUserHasPurchaseWorker>()
            .setInputData(
                workDataOf(
                    "INPUT_DAY_EXPIRED" to day.toLong(),
                    "INPUT_TITLE" to title,
                    "INPUT_BODY" to content,
                )
            )
            .build()
        workScheduler.enqueueUniqueWork("CheckUserHasPurchaseWorker", ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        const val KEY_FIRST_OPEN_APP = "IS_FIRST_OPEN_APP"
    }
}
