/*
 * Handles a Firebase Remote Config fetch: on completion or failure it sets a load state in
 * RemoteConfigStatus, may apply the config list through LifecycleScopes.applyConfig, logs or
 * records errors, and calls the StartupHandler with three flags. The same object can instead act
 * as a TrackCandidateFactory, turning a group and an index array into an immutable list of
 * TrackCandidate entries. Which role works depends on the constructor, because each method casts
 * the Any? fields to the types it expects, so calling a method of the other role throws
 * ClassCastException.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Serves both the remote config fetch callbacks and the track candidate factory;
// the fields hold different values depending on the constructor used.
class RemoteConfigFetchListener : OnCompleteListener<Any?>,
    OnFailureListener, TrackCandidateFactory {
    @JvmField
    final val config: Any?
    @JvmField
    final val configList: Any?
    @JvmField
    final val useDefaultOnFailure: Boolean
    @JvmField
    final val callback: Any?

    constructor(
        host: TrackSelectionHost?,
        parameters: SelectionParameters?,
        candidateFlag: Boolean,
        startIndices: IntArray?
    ) {
        this.config = host
        this.configList = parameters
        this.useDefaultOnFailure = candidateFlag
        this.callback = startIndices
    }

    constructor(
        config: FirebaseRemoteConfig?,
        configList: List<IRemoteConfig?>?,
        callback: StartupHandler?,
        useDefaultOnFailure: Boolean
    ) {
        this.config = config
        this.configList = configList
        this.callback = callback
        this.useDefaultOnFailure = useDefaultOnFailure
    }

    /**
     * Takes the same values as the previous constructor in a different order; both fill the fields
     * for the fetch-callback role.
     */
    constructor(
        useDefaultOnFailure: Boolean,
        configList: List<IRemoteConfig?>?,
        config: FirebaseRemoteConfig?,
        callback: StartupHandler?
    ) {
        this.useDefaultOnFailure = useDefaultOnFailure
        this.configList = configList
        this.config = config
        this.callback = callback
    }

    override fun onFailure(e: Exception?) {
        val e = e
        // When defaults are allowed, the config list is still applied, with the flag true, before
        // the handler hears of the failure.
        if (this.useDefaultOnFailure) {
            LifecycleScopes.applyConfig(
                this.configList as List<IRemoteConfig?>,
                this.config as FirebaseRemoteConfig,
                true
            )
        }

        (this.callback as StartupHandler).invoke(false, false, false)
        // Recorded after the handler call, so the handler runs even when e is null and this line
        // then throws.
        BrowserUtils.recordException(e!!)
    }

    override fun onComplete(task: Task<Any?>?) {
        val task = task
        var hasTimebasedExpire = false
        if (task!!.isSuccessful) {
            BrowserUtils.logDebug("Config params updated: " + task.result)
            // Only a true Boolean result sets the flag passed to applyConfig; a successful task
            // whose result is false applies the config with false.
            if (task.isSuccessful && task.result as Boolean) {
                hasTimebasedExpire = true
            }

            RemoteConfigStatus.state.update(
                RemoteConfigLoadState.LOAD_SUCCESS
            )
            LifecycleScopes.applyConfig(
                this.configList as List<IRemoteConfig?>,
                this.config as FirebaseRemoteConfig,
                hasTimebasedExpire
            )
            (this.callback as StartupHandler).invoke(false, task.result as Any, task.isSuccessful)
        } else {
            // For a failed task, useDefaultOnFailure chooses LOAD_DEFAULT and applies the config
            // with true; otherwise LOAD_FAIL is set and only the task exception, if any, is
            // recorded.
            if (this.useDefaultOnFailure) {
                RemoteConfigStatus.state.update(
                    RemoteConfigLoadState.LOAD_DEFAULT
                )
            } else {
                RemoteConfigStatus.state.update(
                    RemoteConfigLoadState.LOAD_FAIL
                )
            }

            if (this.useDefaultOnFailure) {
                LifecycleScopes.applyConfig(
                    this.configList as List<IRemoteConfig?>,
                    this.config as FirebaseRemoteConfig,
                    true
                )
            } else {
                BrowserUtils.logTagged("Fetch failed, Stop!", "CUSTOM_LOG")
                if (task.exception != null) {
                    BrowserUtils.recordException(task.exception!!)
                }
            }

            // The handler's first flag is true when the last fetch status equals
            // FirebaseRemoteConfig's success value, -1.
            BrowserUtils.logTagged("reloadRemoteConfig lastFetchStatus", "CUSTOM_LOG")
            (this.callback as StartupHandler).invoke(
                ((this.config as FirebaseRemoteConfig).info.lastFetchStatus == -1),
                false,
                false
            )
        }
    }

    override fun createItems(
        i: Int,
        chooseItemType: CandidateGroup?,
        candidates: IntArray?
    ): ImmutableList<TrackCandidate> {
        val candidates = candidates!!
        val chooseItemType = chooseItemType!!
        val host = this.config as TrackSelectionHost
        val selectorCallback = SelectorCallback(host, 1)
        // One start index, looked up by i, is shared by every candidate built in this call, as is
        // the single SelectorCallback.
        var candidatesStartIndex: Int = (this.callback as IntArray)[i]

        val builder: ImmutableList.Builder<TrackCandidate> =
            ImmutableList.builder()

        // Builds one candidate for each position in the group, paired with candidates[i2]; for
        // example, length 2 with candidates [5, 7] gives entries (0, 5) and (1, 7), so candidates
        // must be at least as long as the group.
        for (i2 in 0..<chooseItemType.length) {
            val i3: Int = candidates.get(i2)

            builder.add(
                TrackCandidate(
                    i,
                    chooseItemType,
                    i2,
                    this.configList as SelectionParameters,
                    i3,
                    this.useDefaultOnFailure,
                    selectorCallback,
                    candidatesStartIndex
                )
            )
        }

        return builder.build()
    }
}
