package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.psremote.data.local.AppDatabase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoveryViewModel(
    private val app: Application,
    val preferences: AppPreferences,
    private val userRepository: SQLiteOpener,
    val discoveryManager: DiscoveryManager
) : BaseViewModel(app) {

    val eventChannel = Channel<HomeUiEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    val maxReadyChecks = (RemoteConfig.maxCheckWakeUpCount.second as Number).toInt()
    val readyCheckDelayMs = RemoteConfig.checkWakeUpIntervalSecondMs.second.toString().toLong()

    private val discoveredHostEvents = MutableSharedFlow<List<Any>>()
    val discoveredHosts = discoveredHostEvents.asSharedFlow()

    /** False until the first discovery poll has run, so a console's state is known. */
    @Volatile
    var isReady: Boolean = false

    fun isLoggedIn(): Boolean = userRepository.getCurrentUser() != null

    // -- Mode Changes -----------------------------------------------------------

    fun updateMode(mode: ConnectionMode) {
        // The mode is saved before any check, so it is kept even when an error or sign-in event is
        // sent instead.
        AppPreferencesHolder.playMode = mode
        if (!BrowserUtils.isNetworkAvailable(app)) {
            eventChannel.trySend(NetworkErrorEvent)
            return
        }
        if (!isLoggedIn()) {
            eventChannel.trySend(ShowSignInRequiredDialog(mode))
            return
        }
        val session = AppPreferencesHolder.currentSession()
        if (session != null) {
            val registeredHost = discoveryManager.hosts.find {
                // A null or empty account id never matches a host.
                it.hostId == session.psnAccountId && !session.psnAccountId.isNullOrEmpty()
            }
            // Only a matched host in STANDBY needs waking; an unmatched host goes straight to
            // GoToMode.
            if (registeredHost?.state == DiscoveryHost.State.STANDBY) {
                eventChannel.trySend(WakeUpEvent(mode))
                return
            }
            eventChannel.trySend(GoToMode(mode))
            return
        }
        // Without a session the device is registered first.
        eventChannel.trySend(RegisterDeviceEvent(mode))
    }

    /**
     * The user confirmed waking the console: wake it, show loading, and poll until it is READY
     * (or the checks run out); then the mode opens.
     */
    fun wakeUp(mode: ConnectionMode) {
        val session = AppPreferencesHolder.currentSession() ?: return
        eventChannel.trySend(LoadingEvent(true))
        viewModelScope.launch {
            discoveryManager.wakeup(session)
            HostStatePollingLambda(this@DiscoveryViewModel, mode).invoke(this)
        }
    }
}

/**
 * One discovery pass for Home: reports the scan, then whether the current console is seen, and
 * marks the view model ready.
 */
suspend fun DiscoveryViewModel.pollDiscovery() {
    eventChannel.send(DiscoveryScanStatusEvent(true))
    discoveryManager.setDiscoveryEnabled(true)
    // Without a current console (a new start), a registered one that is found now or saved with an
    // address becomes current: Home takes it from the add event.
    val database = AppDatabase.INSTANCE
    if (AppPreferencesHolder.currentSource() == null && database != null) {
        delay(readyCheckDelayMs)
        HostKeys.mergeMatches(
            database.manualHostDao().getAllList(),
            database.registeredHostDao().getAllList(),
            discoveryManager.hosts
        ).firstOrNull { it.registInfo != null }?.let { eventChannel.send(DiscoveryAddEvent(it)) }
    }
    val session = AppPreferencesHolder.currentSession()
    if (session != null) {
        val seen = discoveryManager.hosts.any {
            it.hostId == session.psnAccountId && !session.psnAccountId.isNullOrEmpty()
        }
        eventChannel.send(DiscoveryConnectStatusEvent(seen))
    }
    isReady = true
    eventChannel.send(DiscoveryScanStatusEvent(false))
}
