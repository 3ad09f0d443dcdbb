/*
 * Takes the version string from the start-up task and, when it is not empty, sets it as an
 * analytics user property. That work runs in a coroutine on the IO dispatcher, so accept returns
 * to the caller's thread at once.
 */
package unnamed

import co.solvaza.library.views.BaseApplication
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the start-up task's result ([AppTask]) on the main thread; kind 10 is the one the
 * remote-config callback uses. An empty string launches nothing; otherwise the version is set as
 * the analytics user property current_app_version, off the main thread.
 */
class AppConsumer(private val app: BaseApplication, private val kind: Int) : Consumer<String> {
    override fun accept(text: String) {
        if (text.isNotEmpty()) {
            // Each call makes a new scope that no lifecycle owns. The property is skipped while
            // AnalyticsTracker.instance is still null.
            CoroutineScope(Dispatchers.IO).launch {
                AnalyticsTracker.instance?.let { manager ->
                    BrowserUtils.logDebug("current_app_version: $text")
                    manager.firebaseAnalytics.setUserProperty("current_app_version", text)
                }
            }
        }
    }
}
