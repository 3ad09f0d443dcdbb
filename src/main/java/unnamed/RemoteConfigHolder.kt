/*
 * Loads the remote config for a list of keyed entries. Defaults are registered from each entry and
 * a fetch-and-activate runs; on completion every entry's fetched value is filled before the
 * caller's task is told the outcome.
 */
package unnamed

import co.solvaza.library.objects.MyPair
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The remote config load: the entries' defaults are set, then a fetch is activated and applied to
 * the entries.
 */
class RemoteConfigHolder {

    /**
     * When the fetch ends, each entry takes the config's value for its key, read in the type of its
     * default (an entry whose default is of another type keeps it); then [task] ([StartupHandler]
     * kind 0) runs, its third argument saying whether the fetch succeeded.
     */
    fun updateConfig(
        remote: FirebaseRemoteConfig,
        configs: List<MyPair<String, Any>>,
        task: StartupHandler,
        useDefaultOnFailure: Boolean
    ) {
        remote.setDefaultsAsync(configs.associate { it.first to it.default })
        // The listener runs on success and on failure alike, so the entries are always filled,
        // either from the activated values or from the defaults.
        remote.fetchAndActivate().addOnCompleteListener { result ->
            configs.forEach { entry ->
                entry.fetched = when (entry.default) {
                    is Boolean -> remote.getBoolean(entry.first)
                    is Int -> remote.getLong(entry.first).toInt()
                    is Long -> remote.getLong(entry.first)
                    is String -> remote.getString(entry.first)
                    else -> null
                }
            }
            // Example: a failed fetch with useDefaultOnFailure true passes false as the second
            // argument and true as the third.
            val isSuccessful = result.isSuccessful || useDefaultOnFailure
            task.invoke(false, result.isSuccessful && result.result == true, isSuccessful)
        }
    }

    companion object {
        /**
         * One shared instance, since the class keeps no state of its own.
         */
        @JvmField
        val seekQuery = RemoteConfigHolder()
    }
}

/** Fetch settings: a fetched config is reused for an hour. */
object RemoteConfigSetup {
    val settings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
        setMinimumFetchIntervalInSeconds(3600)
    }
}
