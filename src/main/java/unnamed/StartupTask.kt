/*
 * Queues the config reload on the main looper, so it runs after the caller's current main-thread
 * work rather than inside it.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import co.solvaza.library.views.BaseApplication

/** The application's start-up work: the remote config load, started on the main thread. */
class StartupTask(private val app: BaseApplication) {
    fun start() {
        Handler(Looper.getMainLooper()).post { app.reloadConfig(null) }
    }
}
