package unnamed

/**
 * Events the discovery view model sends to the home screen. Not sealed: the home collector
 * handles the mode events and the screen itself the discovery events.
 */
abstract class HomeUiEvent

/** The play mode the user picked on Home: Remote or Gamepad. */
enum class ConnectionMode { Remote, Gamepad }

/** The two service buttons on Home. */
enum class ServiceMode(val connectionMode: ConnectionMode) {
    REMOTE(ConnectionMode.Remote),
    GAMEPAD(ConnectionMode.Gamepad)
}

data class ShowSignInRequiredDialog(val playMode: ConnectionMode) : HomeUiEvent()

data class RegisterDeviceEvent(val playMode: ConnectionMode) : HomeUiEvent()

data class WakeUpEvent(val playMode: ConnectionMode) : HomeUiEvent()

data class LoadingEvent(val isLoading: Boolean) : HomeUiEvent()

object NetworkErrorEvent : HomeUiEvent()

/** A registered console was found; it becomes the current one. */
data class DiscoveryAddEvent(val source: ConnectInfoSource) : HomeUiEvent()

object DiscoveryClearEvent : HomeUiEvent()

data class DiscoveryConnectStatusEvent(val connected: Boolean) : HomeUiEvent()

data class DiscoveryScanStatusEvent(val scanning: Boolean) : HomeUiEvent()

/** Told by the wake-up dialog that the user asked to wake the console for [mode]. */
interface WakeUpListener {
    fun onWakeUpConfirmed(mode: ConnectionMode)
}
