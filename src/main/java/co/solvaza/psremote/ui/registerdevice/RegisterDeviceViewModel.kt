/*
 * Holds the state of the console registration screen: the host, register number and firmware sit
 * in one StateFlow, and canSubmit is derived from it eagerly. submitRegistration checks that flag
 * and the network, then starts RegisterTask on the IO dispatcher with a snapshot of the form. The
 * core's results are pushed through registEvent into a serialized subject, and onRegistResult
 * either starts RegistHostTask for a success or sends failures to handleRegistFailure. That method
 * records analytics, publishes the failed state, starts RegistFailureTask and counts connection
 * failures against a limit set by remote config.
 */
package co.solvaza.psremote.ui.registerdevice

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import co.solvaza.chiaki.RegistEvent
import co.solvaza.chiaki.RegistEventCanceled
import co.solvaza.chiaki.RegistEventFailed
import co.solvaza.chiaki.RegistEventSuccess
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.Navigator
import unnamed.BaseViewModel
import unnamed.ConsoleType
import unnamed.DeviceRepository
import unnamed.DiscoveryManager
import unnamed.FailureLimitTask
import unnamed.Firmware
import unnamed.ManualRegistEvent
import unnamed.NoNetworkTask
import unnamed.RawResources
import unnamed.RegistFailureTask
import unnamed.RegistHostTask
import unnamed.RegistResult
import unnamed.RegisterFailedState
import unnamed.RegisterFormState
import unnamed.RegisterIdleState
import unnamed.RegisterSource
import unnamed.RegisterState
import unnamed.RegisterTask
import unnamed.RemoteConfig
import unnamed.SelectRegistEvent
import unnamed.SQLiteOpener

/**
 * Every task launched here receives this view model as its first argument, so tasks can reach its
 * public flows and fields.
 */
class RegisterDeviceViewModel(
    app: Application,
    val userRepository: SQLiteOpener,
    val deviceRepository: DeviceRepository,
    private val workManager: WorkManager,
    val discoveryManager: DiscoveryManager,
) : BaseViewModel(app) {

    /**
     * Each map has key 1 for the register-number tutorial and key 0 for the IP tutorial.
     */
    val ps4HintTexts = SparseIntArray(3).apply {
        put(1, RawResources.tutorial_register_number_ps4)
        put(0, RawResources.tutorial_ip_ps4)
    }

    val ps5HintTexts = SparseIntArray(2).apply {
        put(1, RawResources.tutorial_register_number_ps5)
        put(0, RawResources.tutorial_ip_ps5)
    }

    /**
     * Starts with an empty host, an empty register number and Firmware.PS4_GE_8, so canSubmit
     * begins as false.
     */
    private val _formState = MutableStateFlow(
        RegisterFormState("", "", Firmware.PS4_GE_8)
    )
    val formState = _formState.asStateFlow()

    // A host is entered and the register number has 8 characters.
    val canSubmit = formState.map { it.host.isNotEmpty() && it.pin.length == 8 }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    val _uiEvents = MutableSharedFlow<Any>()
    val uiEvents = _uiEvents.asSharedFlow()

    /**
     * Computed from the current firmware on every read, so it follows updateFirmware with no
     * separate state.
     */
    val platform: ConsoleType
        get() = formState.value.firmware.platform()

    var registerSource: RegisterSource = RegisterSource.Manually
    /**
     * Counts only connection failures and cancellations; nothing shown here resets it.
     */
    var failureCount = 0

    private val _tutorialStep = MutableStateFlow(0)
    val tutorialStep = _tutorialStep.asStateFlow()

    val _navigationEvents = MutableSharedFlow<Any>()
    val navigationEvents = _navigationEvents.asSharedFlow()

    /** Registration results as the core reports them (on its own thread). */
    val resultStream: Subject<RegistEvent> = PublishSubject.create<RegistEvent>().toSerialized()

    /**
     * _registerState is this same flow under a private name, and registerState is its read-only
     * view, so writes through either name reach the same collectors.
     */
    val mutableRegistState = MutableStateFlow<RegisterState>(RegisterIdleState)
    private val _registerState = mutableRegistState
    val registerState = _registerState.asStateFlow()

    val _registerEvents = MutableSharedFlow<Any>()
    val registerEvents = _registerEvents.asSharedFlow()

    val _connectionEvents = MutableSharedFlow<Any>()
    val connectionEvents = _connectionEvents.asSharedFlow()

    /**
     * Turns discovery off before disposing the manager's subscription.
     */
    override fun release() {
        super.release()
        discoveryManager.setDiscoveryEnabled(false)
        discoveryManager.disposable.dispose()
    }

    fun updateFirmware(firmware: Firmware) {
        _formState.value = _formState.value.copy(firmware = firmware)
    }

    fun updateIp(host: String) {
        // Trimming here means a pasted value with surrounding spaces still passes the host check
        // in canSubmit.
        _formState.value = _formState.value.copy(host = host.trim())
    }

    fun updatePin(pin: String) {
        // After trimming, " 12345678 " has length 8 and passes canSubmit, while "1234567" does
        // not.
        _formState.value = _formState.value.copy(pin = pin.trim())
    }

    fun updateTutorialStep(step: Int) {
        _tutorialStep.value = step
    }

    /** Called by the core with the registration's one event. */
    fun registEvent(event: RegistEvent) {
        // toSerialized lets the core call this from its own thread without overlapping other
        // onNext calls; the caller of this method does not choose the follow-up.
        resultStream.onNext(event)
    }

    /**
     * Failure and cancellation map to different exceptions, so handleRegistFailure can tell them
     * apart; a success is saved by RegistHostTask.
     */
    fun onRegistResult(event: RegistEvent) {
        // A success is handled on the IO dispatcher with the host carried by the event.
        when (event) {
            is RegistEventFailed -> handleRegistFailure(RegistException.ConnectionFailException)
            is RegistEventCanceled -> handleRegistFailure(RegistException.ConnectionCancelException)
            is RegistEventSuccess -> viewModelScope.launch(Dispatchers.IO) { RegistHostTask(this@RegisterDeviceViewModel, event.host, null)(this) }
        }
    }

    fun submitRegistration() {
        // The form is read once at the start, so edits made after submitting do not change the
        // values sent to RegisterTask.
        val state = _formState.value

        // Returns quietly when the host is empty or the register number is not 8 characters long.
        if (!canSubmit.value) return

        // Without a network, NoNetworkTask runs on the main scope and no registration is
        // attempted.
        if (!Navigator.isNetworkConnected()) {
            viewModelScope.launch { NoNetworkTask(this@RegisterDeviceViewModel, null)(this) }
            return
        }

        val host = state.host
        viewModelScope.launch(Dispatchers.IO) {
            RegisterTask(this@RegisterDeviceViewModel, host, state.firmware, state.pin, null)(this)
        }
    }

    fun handleRegistFailure(e: RegistException) {
        if (registerSource == RegisterSource.Select) {
            // Both events carry the exception's simple class name, for example
            // "ConnectionFailException", so the two failure kinds stay apart in analytics.
            AnalyticsTracker.track(SelectRegistEvent(RegistResult.Fail, platform, "", e.javaClass.simpleName))
        } else {
            AnalyticsTracker.track(ManualRegistEvent(RegistResult.Fail, platform, "", e.javaClass.simpleName))
        }
        // The failed state is published before the failure task starts.
        _registerState.value = RegisterFailedState(e)

        viewModelScope.launch { RegistFailureTask(this@RegisterDeviceViewModel, e, null)(this) }

        // Only these two exceptions add to failureCount; other RegistException values skip the
        // limit check.
        if (e == RegistException.ConnectionCancelException || e == RegistException.ConnectionFailException) {
            failureCount++
            // The remote config sets after how many connection failures the follow-up runs
            val limit = RemoteConfig.showAlertSameAccountWhenRegisterDeviceThreshold.second
            // The check is for equality, so with a limit of 3 the follow-up runs on the third
            // connection failure and not on the fourth; a non-Int value from remote config turns
            // it off.
            if (limit is Int && failureCount == limit) {
                viewModelScope.launch { FailureLimitTask(this@RegisterDeviceViewModel, null)(this) }
            }
        }
    }
}
