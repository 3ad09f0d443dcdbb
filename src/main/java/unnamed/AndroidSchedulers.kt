/*
 * Wraps a main-looper Handler as an RxJava Scheduler, built lazily once and shared, so
 * observeOn(mainThread()) delivers work on the UI thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The main-thread scheduler for the event bus' subscribers. */
object AndroidSchedulers {
    private val mainThread: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { runnable -> handler.post(runnable) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = mainThread
}
