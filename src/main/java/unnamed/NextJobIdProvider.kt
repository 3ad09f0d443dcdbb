/*
 * Hands out job scheduler ids from a counter kept as a preference in the work database. Each call
 * reads the stored value, treating a missing one as 0, and stores the next value. It returns the
 * read value when it is within 0..maxId. Otherwise it resets the counter and returns 0.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextJobIdProvider(@JvmField val repository: WorkRepositoryImpl, @JvmField val maxId: Int) :
    Callable<Int> {
    override fun call(): Int {
        val workDatabase2 = repository.database as WorkDatabase?
        val nextJobSchedulerIdWithRange = workDatabase2!!.preferenceDao()
            .getLongValue("next_job_scheduler_id")
        val intValue = nextJobSchedulerIdWithRange?.toInt()
            ?: 0
        // Wraps at Int.MAX_VALUE so the increment cannot overflow.
        val nextId = if (intValue == Int.MAX_VALUE) 0 else intValue + 1
        workDatabase2.preferenceDao()
            .insertPreference(Preference("next_job_scheduler_id", nextId.toLong()))
        // With maxId 10 and stored 11, the call writes 12, overwrites it with 1 and returns 0, so
        // the next call returns 1.
        return if (intValue in 0..maxId) intValue else {
            (repository.database as WorkDatabase?)!!.preferenceDao().insertPreference(
                Preference(
                    "next_job_scheduler_id",
                    1L
                )
            )
            0
        }
    }
}
