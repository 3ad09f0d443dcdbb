// Stand-in for RxAndroid's AndroidSchedulers (io.reactivex.rxjava3:rxandroid, not served): a
// scheduler that runs work on the main Looper.
package io.reactivex.rxjava3.android.schedulers

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object AndroidSchedulers {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { runnable -> handler.post(runnable) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = main
}
