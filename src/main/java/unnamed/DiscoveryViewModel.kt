package unnamed

import android.app.Application
import co.solvaza.chiaki.DiscoveryHost

class DiscoveryViewModel(
    app: Application,
    private val preferences: AppPreferences,
    private val userRepository: SQLiteOpener,
    private val discoveryManager: PurchaseManager
) : BaseViewModel(app) {

    private val eventChannel = ChannelFactory.createChannel(-2)
    val eventFlow = ChannelEventFlow(eventChannel)

    val pollIntervalMs = (RemoteConfig.maxCheckWakeUpCount.second as Number).toInt()
    val sessionTimeoutMs = RemoteConfig.checkWakeUpIntervalSecondMs.second.toString().toLong()

    private val discoveredHostEvents = SharedFlowFactory.createSharedFlow()
    val discoveredHosts = SharedEventStream(discoveredHostEvents)

    fun isLoggedIn(): Boolean = userRepository.getCurrentUser() != null

    // -- Mode Changes -----------------------------------------------------------

    fun updateMode(mode: ConnectionMode) {
        // The mode is saved before any check, so it is kept even when an error or sign-in event is
        // sent instead.
        AppPreferencesHolder.playMode = mode
        if (!DrawStyle.isConnected()) {
            DrawStyle.emit(eventChannel, NetworkErrorEvent)
            return
        }
        if (!isLoggedIn()) {
            DrawStyle.emit(eventChannel, ShowSignInRequiredDialog(mode))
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
                DrawStyle.emit(eventChannel, WakeUpEvent(mode))
                return
            }
            DrawStyle.emit(eventChannel, GoToMode(mode))
            return
        }
        // Without a session the device is registered first.
        DrawStyle.emit(eventChannel, RegisterDeviceEvent(mode))
    }
}
