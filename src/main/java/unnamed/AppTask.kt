/*
 * Reads the installed version name for the start-up pipeline. A missing package and a null
 * versionName both give "", which AppConsumer then ignores.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import io.reactivex.rxjava3.functions.Function

/**
 * The application's start-up task, run off the main thread by the remote-config callback
 * (StartupHandler kind 0, when startup_task_enabled is on): the installed version name, or "" when
 * the package info can't be read. The callback passes [flag] as false; nothing else is told by it.
 */
class AppTask(private val app: BaseApplication, private val flag: Boolean) : Function<Any, String> {
    override fun apply(input: Any): String = try {
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
