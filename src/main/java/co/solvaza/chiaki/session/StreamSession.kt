package co.solvaza.chiaki.session

import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectedEvent
import co.solvaza.chiaki.ControllerState
import co.solvaza.chiaki.CreateError
import co.solvaza.chiaki.Event
import co.solvaza.chiaki.KeyboardCloseEvent
import co.solvaza.chiaki.KeyboardOpenEvent
import co.solvaza.chiaki.LoginPinRequestEvent
import co.solvaza.chiaki.QuitEvent
import co.solvaza.chiaki.RumbleEvent
import co.solvaza.chiaki.Session
import co.solvaza.chiaki.TriggerEffectsEvent

/**
 * A stream session as the play screen sees it: [state] goes Idle -> Connecting -> Connected (or a
 * login-PIN request, a quit or a create error); [resume] (re)starts it, [shutdown] ends it. The
 * controller state of [input] is sent whenever it changes.
 */
class StreamSession(val connectInfo: ConnectInfo, val input: StreamInput) {
    var session: Session? = null
        private set

    private val _state = MutableLiveData<StreamState>(StreamStateIdle)
    val state: LiveData<StreamState> get() = _state

    private val _rumbleState = MutableLiveData(RumbleEvent(0U, 0U))
    val rumbleState: LiveData<RumbleEvent> get() = _rumbleState

    private val _triggerEffects = MutableLiveData<TriggerEffectsEvent>()
    val triggerEffects: LiveData<TriggerEffectsEvent> get() = _triggerEffects

    private val _keyboardEvents = MutableLiveData<KeyboardEvent>()
    val keyboardEvents: LiveData<KeyboardEvent> get() = _keyboardEvents

    var surface: Surface? = null
        set(value) {
            field = value
            session?.setSurface(value)
        }

    /** True while the microphone is on (started and not muted). */
    var isMicrophoneOn = false
        private set
    private var microphoneStarted = false

    init {
        input.controllerStateChangedCallback = { applyControllerState(it) }
    }

    fun applyControllerState(controllerState: ControllerState) {
        session?.setControllerState(controllerState)
    }

    fun shutdown() {
        val session = session ?: return
        // Cleared first, so the quit the stop causes is not reported as this session's state.
        this.session = null
        session.stop()
        session.dispose()
        _state.postValue(StreamStateIdle)
    }

    fun pause() = shutdown()

    fun resume() {
        if (session != null) return
        try {
            val session = Session(connectInfo)
            this.session = session
            _state.postValue(StreamStateConnecting)
            // Events of a session that has since been shut down are dropped.
            session.eventCallback = { if (this.session === session) eventCallback(it) }
            session.start()
            session.setSurface(surface)
            session.setMicrophoneMuted(!isMicrophoneOn)
            applyControllerState(input.controllerState)
        } catch (e: CreateError) {
            session = null
            _state.postValue(StreamStateCreateError(e))
        }
    }

    private fun eventCallback(event: Event) {
        when (event) {
            is ConnectedEvent -> _state.postValue(StreamStateConnected)
            is LoginPinRequestEvent -> _state.postValue(StreamStateLoginPinRequest(event.pinIncorrect))
            is QuitEvent -> _state.postValue(StreamStateQuit(event.reason, event.reasonString))
            is RumbleEvent -> _rumbleState.postValue(event)
            is TriggerEffectsEvent -> _triggerEffects.postValue(event)
            is KeyboardOpenEvent -> _keyboardEvents.postValue(KeyboardEvent.KeyboardOpenEvent(event.text))
            is KeyboardCloseEvent -> _keyboardEvents.postValue(KeyboardEvent.KeyboardCloseEvent)
        }
    }

    fun setLoginPin(pin: String) {
        session?.setLoginPin(pin)
    }

    fun startMicrophone() {
        microphoneStarted = true
    }

    fun stopMicrophone() {
        microphoneStarted = false
        toggleMicrophone(false)
    }

    /** Turns the microphone on (only once started) or off, and tells the session. */
    fun toggleMicrophone(on: Boolean) {
        isMicrophoneOn = on && microphoneStarted
        session?.setMicrophoneMuted(!isMicrophoneOn)
    }
}
