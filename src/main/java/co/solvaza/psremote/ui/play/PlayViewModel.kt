package co.solvaza.psremote.ui.play

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.chiaki.session.StreamInput
import co.solvaza.chiaki.session.StreamSession
import co.solvaza.chiaki.session.StreamState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.BaseViewModel
import unnamed.BillingClientManager
import unnamed.ConnectionType
import unnamed.EventTracker
import unnamed.OrientationLockMode
import unnamed.PlayEvent
import unnamed.emitEvent

class PlayViewModel(
    application: Application,
    private val preferences: AppPreferences,
    private val billingClientManager: BillingClientManager,
) : BaseViewModel(application) {

    /**
     * Null until getLocalPlaySetting has run, so observers can tell "not loaded" from a real mode.
     */
    private val _lockOrientationState = MutableStateFlow<OrientationLockMode?>(null)
    val lockOrientationFlow = _lockOrientationState.asStateFlow()

    private val _alwaysShowControllerState = MutableStateFlow<Boolean?>(null)
    val alwaysShowControllerFlow = _alwaysShowControllerState.asStateFlow()

    /**
     * No replay, so an event emitted while nothing collects is lost.
     */
    private val _disconnectEvents = MutableSharedFlow<Unit>()
    val disconnectEventsFlow = _disconnectEvents.asSharedFlow()

    private val _keyboardDialogState = MutableStateFlow(false)
    val keyboardDialogFlow = _keyboardDialogState.asStateFlow()

    private val _keyboardDialogEvents = MutableSharedFlow<Unit>()
    val keyboardDialogEventsFlow = _keyboardDialogEvents.asSharedFlow()

    private val _showDialogEvents = MutableSharedFlow<Unit>()
    val showDialogEventsFlow = _showDialogEvents.asSharedFlow()

    var connectionType: ConnectionType = ConnectionType.Remote
    val streamInput = StreamInput(application)

    var session: StreamSession? = null
    val sessionState = MutableStateFlow<StreamState?>(null)
    var released = false
    var reconnectRequested = false
    var reconnecting = false
    var retryCount = 0
    var streamState: LiveData<StreamState>? = null

    var mode = 1

    private val _dismissKeyboardEvents = MutableSharedFlow<Unit>()
    val dismissKeyboardEventsFlow = _dismissKeyboardEvents.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<Unit>()
    val navigationEventsFlow = _navigationEvents.asSharedFlow()

    private val _exitEvents = MutableSharedFlow<Unit>()
    val exitEventsFlow = _exitEvents.asSharedFlow()

    fun getLocalPlaySetting() = viewModelScope.launch(Dispatchers.IO) {
        // Non-Remote connections always get landscape and ignore the stored preference; only
        // Remote reads it.
        _lockOrientationState.value = if (connectionType != ConnectionType.Remote) {
            OrientationLockMode.LOCK_LANDSCAPE
        } else {
            // A missing key reads as LOCK_LANDSCAPE, while any unrecognised stored string falls
            // back to auto-rotate.
            when (preferences.get("PLAY_SETTING_ORIENTATION_LOCK_MODE", "LOCK_LANDSCAPE")) {
                "LOCK_PORTRAIT" -> OrientationLockMode.LOCK_PORTRAIT
                "LOCK_LANDSCAPE" -> OrientationLockMode.LOCK_LANDSCAPE
                else -> OrientationLockMode.AUTO_ROTATE
            }
        }

        // Non-Remote connections always show the controller, whatever the stored setting says.
        _alwaysShowControllerState.value = if (connectionType != ConnectionType.Remote) {
            true
        } else {
            preferences.get("PLAY_SETTING_ALWAYS_SHOW_CONTROLLER", true)
        }
    }

    fun restartSession(reconnect: Boolean) {
        // Once released, restart requests are dropped so a torn-down session is not revived.
        if (released) return
        this.reconnecting = reconnect
        this.reconnectRequested = true
        // With no session, only the flags change and nothing is shut down or resumed.
        session?.also {
            it.shutdown()
            it.resume()
        }
    }

    fun setLockOrientationMode(lockMode: OrientationLockMode) =
        viewModelScope.launch(Dispatchers.IO) {
            // Re-selecting the current mode skips the write. The state starts as null, so the
            // first call always writes.
            if (lockMode == _lockOrientationState.value) return@launch
            preferences.setString("PLAY_SETTING_ORIENTATION_LOCK_MODE", lockMode.value)
            // Reloads from preferences, so for non-Remote connections the stored mode changes but
            // the emitted state stays landscape.
            getLocalPlaySetting()
        }

    fun logPlayEvent(action: Int) {
        // 1 = remote connection, 2 = any other connection
        val connection = if (connectionType == ConnectionType.Remote) 1 else 2
        // 2 = landscape, 1 = anything else
        val orientation =
            if (appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1
        val screen = EventTracker.currentScreen()
        // 1 = premium user, 2 = free user
        val userType = if (billingClientManager.isPremium) 1 else 2
        EventTracker.log(PlayEvent(connection, action, orientation, screen, userType))
    }

    fun disconnect() = viewModelScope.launch {
        _disconnectEvents.emit(Unit)
    }

    fun dismissKeyboardDialog() {
        viewModelScope.launch {
            _navigationEvents.emitEvent()
        }
    }
}
