/*
 * Acts as a zero-argument lambda whose result is chosen by the phase number fixed at construction:
 * phase 0 creates an in-app update manager for the application, phase 1 builds an AnalyticsLogger,
 * and every other phase registers the application's activity tracker as a listener on its update
 * manager and returns Unit.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import kotlin.jvm.internal.Lambda
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

internal class AppInitializer(
    private val app: BaseApplication,
    private val phase: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (phase) {
        0 -> AppUpdateManagerFactory.create(app)
        1 -> AnalyticsLogger(app)
        2 -> {
            val instance = BaseApplication.instance
            app.getAppUpdateManager().registerListener(app.activityTracker)
            Unit
        }
        3 -> {
            val instance = BaseApplication.instance
            app.getAppUpdateManager().registerListener(app.activityTracker)
            Unit
        }
        4 -> {
            val instance = BaseApplication.instance
            app.getAppUpdateManager().registerListener(app.activityTracker)
            Unit
        }
        else -> {
            val instance = BaseApplication.instance
            app.getAppUpdateManager().registerListener(app.activityTracker)
            Unit
        }
    }
}
