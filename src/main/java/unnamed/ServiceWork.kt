/*
 * Reloads the remote config through the application object when it supports that.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The store-data refresh that ServiceWorker runs in the background.
 */
object JobHolder {
    /** The running refresh, so overlapping worker runs don't start a second one. */
    @Volatile
    var job: Job? = null
}

/**
 * Reloads the remote config and, from it, the product lists (the application's
 * RemoteConfigLoader does both).
 */
suspend fun Context.runServiceWork() {
    // An application that isn't a RemoteConfigLoader makes this a no-op.
    val loader = applicationContext as? RemoteConfigLoader ?: return
    // The load is started on the main thread.
    withContext(Dispatchers.Main) { loader.loadRemoteConfig() }
}
