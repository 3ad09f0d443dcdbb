package unnamed

import co.solvaza.library.objects.MyPair
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/** The remote config load: the entries' defaults are set, then a fetch is activated. */
class RemoteConfigHolder {

    /**
     * [task] ([StartupHandler] kind 0) runs when the fetch ends; its third argument says whether
     * the fetch succeeded, which makes it apply the loaded config.
     */
    fun updateConfig(
        remote: FirebaseRemoteConfig,
        configs: List<MyPair<String, Any>>,
        task: StartupHandler,
        useDefaultOnFailure: Boolean
    ) {
        remote.setDefaultsAsync(configs.associate { it.first to it.second })
        remote.fetchAndActivate().addOnCompleteListener { result ->
            val isSuccessful = result.isSuccessful || useDefaultOnFailure
            task.invoke(false, result.isSuccessful && result.result == true, isSuccessful)
        }
    }

    companion object {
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
