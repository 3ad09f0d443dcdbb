package co.solvaza.psremote.ui.play

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.solvaza.chiaki.session.StreamInput
import co.solvaza.chiaki.session.StreamSession
import co.solvaza.chiaki.session.StreamState
import co.solvaza.chiaki.session.StreamStateConnected
import co.solvaza.chiaki.session.StreamStateConnecting
import co.solvaza.chiaki.session.StreamStateQuit
import co.solvaza.chiaki.session.StreamStateIdle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ControllerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.BaseViewModel
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import unnamed.ConnectionMode
import unnamed.EventTracker
import unnamed.LambdaDispatcher
import unnamed.MicrophoneToggleJob
import unnamed.OrientationLockMode
import unnamed.EventButtonClick
import unnamed.PlayOrientation
import unnamed.PadDirection
import unnamed.PlayEvent
import unnamed.PremiumStatus
import co.solvaza.psremote.ui.touchcontrols.RevealState
import unnamed.TouchControlsState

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

    var connectionType: ConnectionMode = ConnectionMode.Remote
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
        _lockOrientationState.value = if (connectionType != ConnectionMode.Remote) {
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
        _alwaysShowControllerState.value = if (connectionType != ConnectionMode.Remote) {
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
            preferences.save(lockMode.value, "PLAY_SETTING_ORIENTATION_LOCK_MODE")
            // Reloads from preferences, so for non-Remote connections the stored mode changes but
            // the emitted state stays landscape.
            getLocalPlaySetting()
        }

    fun logPlayEvent(action: Int) {
        // 1 = remote connection, 2 = any other connection
        val connection = if (connectionType == ConnectionMode.Remote) 1 else 2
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
            _navigationEvents.emit(Unit)
        }
    }

    // --- the stream session (one StreamSession per play screen) ---

    /** The play mode the screen was opened for (EXTRA_MODE); the same thing as [connectionType]. */
    val playMode: ConnectionMode get() = connectionType
    val controlMode: ConnectionMode get() = connectionType

    /** The session of this screen; null until [startSession] has run. */
    val streamSession: StreamSession? get() = session

    /** Quits that were not a deliberate stop are retried this many times at most. */
    var reconnectAttempts = 0

    private val _uiState = MediatorLiveData<StreamState>()

    /** The state the screen shows: the session's, with a retried quit shown as connecting. */
    val uiState: LiveData<StreamState> get() = _uiState

    private val sessionObserver = Observer<StreamState> { onSessionState(it) }

    fun startSession(connectInfo: ConnectInfo) {
        if (session != null || released) return
        val streamSession = StreamSession(connectInfo, streamInput)
        session = streamSession
        streamState = streamSession.state
        _uiState.addSource(streamSession.state, sessionObserver)
        streamSession.resume()
        restoreMicrophone()
    }

    /** Starts the session again after a quit (the interrupt dialog's reconnect); the retry count starts over. */
    fun startSession() {
        reconnectAttempts = 0
        reportConnectResult = true
        restartSession(false)
    }

    /** Set at each (re)start, so each connect attempt reports one success or fail event. */
    var reportConnectResult = true

    private fun onSessionState(state: StreamState) {
        sessionState.value = state
        // Retries a quit that was not a deliberate stop (up to five times) and masks the states
        // between attempts as connecting.
        _uiState.value = LambdaDispatcher(this, 16).invoke(state) as StreamState
    }

    /** Starts the session again after a short wait (a retry after a quit). */
    fun reconnectLater() {
        viewModelScope.launch {
            delay(RECONNECT_DELAY_MS)
            reportConnectResult = true
            restartSession(true)
        }
    }

    fun setLoginPin(pin: String) {
        session?.setLoginPin(pin)
    }

    /** Sends the on-screen controls' state (combined with a physical pad's) to the session. */
    fun setTouchControllerState(controllerState: ControllerState) {
        streamInput.touchControllerState = controllerState
    }

    /** Ends the session for good and closes the play screen. */
    fun stop() {
        release()
        viewModelScope.launch { _exitEvents.emit(Unit) }
    }

    override fun release() {
        if (released) return
        released = true
        session?.let { _uiState.removeSource(it.state) }
        session?.shutdown()
    }

    // --- play settings (PlaySettingFragment) ---

    val autoRotateState: Flow<Boolean> = lockOrientationFlow.filterNotNull().map { it == OrientationLockMode.AUTO_ROTATE }
    val lockLandscapeState: Flow<Boolean> = lockOrientationFlow.filterNotNull().map { it == OrientationLockMode.LOCK_LANDSCAPE }
    val lockPortraitState: Flow<Boolean> = lockOrientationFlow.filterNotNull().map { it == OrientationLockMode.LOCK_PORTRAIT }
    val alwaysShowControllerState: Flow<Boolean> = alwaysShowControllerFlow.filterNotNull()

    private val _showLedBarState = MutableStateFlow(preferences.get("PLAY_SETTING_SHOW_LED_BAR", true))
    val showLedBarState: StateFlow<Boolean> = _showLedBarState.asStateFlow()

    fun toggleAutoRotate() = setLockOrientationMode(OrientationLockMode.AUTO_ROTATE)
    fun toggleLockLandscape() = setLockOrientationMode(OrientationLockMode.LOCK_LANDSCAPE)
    fun toggleLockPortrait() = setLockOrientationMode(OrientationLockMode.LOCK_PORTRAIT)

    fun setAlwaysShowController(enabled: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // No save or refresh happens when the setting already has this value.
        if (enabled == _alwaysShowControllerState.value) return@launch
        preferences.save(enabled, "PLAY_SETTING_ALWAYS_SHOW_CONTROLLER")
        getLocalPlaySetting()
    }

    fun setShowLedBar(enabled: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        if (enabled == _showLedBarState.value) return@launch
        preferences.save(enabled, "PLAY_SETTING_SHOW_LED_BAR")
        _showLedBarState.value = enabled
    }

    /** True while the microphone is muted (it starts muted). */
    val muteState = MutableStateFlow(true)

    /** True while the microphone is on; it needs the RECORD_AUDIO permission. */
    val microphoneState: Flow<Boolean> = muteState.map { !it }

    /**
     * After the permission request: with the permission the microphone is toggled on or off,
     * without it the microphone stays muted.
     */
    fun refreshMicrophoneState() {
        val granted = appContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        viewModelScope.launch {
            if (granted || !muteState.value) {
                MicrophoneToggleJob(this@PlayViewModel).toggle()
            }
            // The choice is kept for the next sessions.
            preferences.save(!muteState.value, "PLAY_SETTING_MICROPHONE")
        }
    }

    /** A session starts with the microphone on when that was the last choice and the permission is still granted. */
    private fun restoreMicrophone() {
        val wanted = BrowserUtils.getPreferences(appContext).getBoolean("PLAY_SETTING_MICROPHONE", false)
        val granted = appContext.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        if (wanted && granted && muteState.value) {
            viewModelScope.launch { MicrophoneToggleJob(this@PlayViewModel).toggle() }
        }
    }

    // --- touch controls ---

    var touchControlsState = TouchControlsState.CLOSE

    private val _isRevealed = MutableStateFlow(false)

    /** True while the on-screen controls are hidden to reveal the stream. */
    val isRevealed: StateFlow<Boolean> = _isRevealed.asStateFlow()

    private val _revealState = MutableSharedFlow<RevealState?>()
    val revealState: SharedFlow<RevealState?> = _revealState.asSharedFlow()

    /** Opens or closes the bottom bar of the touch controls. */
    fun toggRevealTouchControls() {
        touchControlsState = if (touchControlsState == TouchControlsState.CLOSE) TouchControlsState.OPEN else TouchControlsState.CLOSE
        viewModelScope.launch { _revealState.emit(RevealState.BottomBar(touchControlsState == TouchControlsState.OPEN)) }
    }

    /** Hides (true) or shows the on-screen controls. */
    fun setRevealed(revealed: Boolean) {
        if (_isRevealed.value == revealed) return
        _isRevealed.value = revealed
        viewModelScope.launch { _revealState.emit(RevealState.IsRevealed(revealed)) }
    }

    /** Logs a press of a pad control. */
    fun handlePadButton(direction: PadDirection) {
        val landscape = appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        EventTracker.log(
            EventButtonClick(
                connectionType,
                direction,
                if (landscape) PlayOrientation.LANDSCAPE else PlayOrientation.PORTRAIT,
                "",
                if (billingClientManager.isPremium) PremiumStatus.PREMIUM else PremiumStatus.FREE,
            )
        )
    }

    fun showKeyboardDialog() {
        viewModelScope.launch {
            _keyboardDialogState.value = true
            _keyboardDialogEvents.emit(Unit)
        }
    }

    companion object {
        const val RECONNECT_DELAY_MS = 1000L
    }
}
