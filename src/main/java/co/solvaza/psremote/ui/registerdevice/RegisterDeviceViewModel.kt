package co.solvaza.psremote.ui.registerdevice

import android.app.Application
import android.util.SparseIntArray
import unnamed.AnalyticsTracker
import unnamed.AppExtensions
import unnamed.BaseViewModel
import unnamed.DeviceRepository
import unnamed.DiscoveryManager
import unnamed.EventFlows
import unnamed.FailureLimitTask
import unnamed.Firmware
import unnamed.FlowStates
import unnamed.IndexedProvider
import unnamed.IoDispatchers
import unnamed.Lazies
import unnamed.ManualRegistEvent
import unnamed.MappedFlow
import unnamed.MutableValueFlow
import unnamed.NoNetworkTask
import unnamed.Platform
import unnamed.RawResources
import unnamed.ReadOnlyEventFlow
import unnamed.ReadOnlyValueFlow
import unnamed.RegistFailureTask
import unnamed.RegistResult
import unnamed.RegistSource
import unnamed.RegisterFailedState
import unnamed.RegisterFormState
import unnamed.RegisterIdleState
import unnamed.RemoteConfigs
import unnamed.SelectRegistEvent
import unnamed.SharingPolicies
import unnamed.UserRepository
import unnamed.ValueFlows
import unnamed.ViewModelScopes
import unnamed.WorkScheduler

/**
 * Holds the registration form, derived submit flag, tutorial step and register state, and emits
 * UI, navigation, register and connection events.
 */
class RegisterDeviceViewModel(
    app: Application,
    private val userRepository: UserRepository,
    private val deviceRepository: DeviceRepository,
    private val workManager: WorkScheduler,
    val discoveryManager: DiscoveryManager,
) : BaseViewModel(app) {

    /**
     * Keys 0 and 1 map to PS4 tutorial resources; SparseIntArray.get returns 0 for any other key.
     */
    val ps4HintTexts = SparseIntArray(3).apply {
        put(1, RawResources.tutorial_register_number_ps4)
        put(0, RawResources.tutorial_ip_ps4)
    }

    val ps5HintTexts = SparseIntArray(2).apply {
        put(1, RawResources.tutorial_register_number_ps5)
        put(0, RawResources.tutorial_ip_ps5)
    }

    private val _formState = ValueFlows.create(
        RegisterFormState("", "", Firmware.PS4_GE_8)
    )
    val formState = ReadOnlyValueFlow(_formState)

    val canSubmit = FlowStates.toStateFlow(
        MappedFlow(formState, 1),
        ViewModelScopes.of(this),
        SharingPolicies.eagerly,
        false
    )

    private val _uiEvents = EventFlows.create(0, 0, 7)
    val uiEvents = ReadOnlyEventFlow(_uiEvents)

    /**
     * Follows the firmware currently in the form, so it changes as soon as the user picks
     * different firmware.
     */
    val platform: Platform
        get() = ((formState.source as MutableValueFlow).value as RegisterFormState).firmware.platform()

    var registerSource: RegistSource = RegistSource.Manually
    /**
     * Counts only connection cancel/fail failures. It is compared against the remote limit in
     * handleRegistFailure.
     */
    var failureCount = 0

    private val _tutorialStep = ValueFlows.create(0)
    val tutorialStep = ReadOnlyValueFlow(_tutorialStep)

    private val _navigationEvents = EventFlows.create(0, 0, 7)
    val navigationEvents = ReadOnlyEventFlow(_navigationEvents)

    val registerHelper = Lazies.create(IndexedProvider(this, 17))

    private val _registerState = ValueFlows.create(RegisterIdleState.instance)
    val registerState = ReadOnlyValueFlow(_registerState)

    private val _registerEvents = EventFlows.create(0, 0, 7)
    val registerEvents = ReadOnlyEventFlow(_registerEvents)

    private val _connectionEvents = EventFlows.create(0, 0, 7)
    val connectionEvents = ReadOnlyEventFlow(_connectionEvents)

    override fun release() {
        super.release()
        // Scanning is stopped before the discovery subscription is disposed.
        discoveryManager.setScanning(false)
        discoveryManager.disposable.dispose()
    }

    /**
     * Silently does nothing while canSubmit is false. When offline, only the no-network task runs
     * and no registration is attempted.
     */
    fun submitRegistration() {
        val state = _formState.value as RegisterFormState

        if (!((canSubmit.source as MutableValueFlow).value as Boolean)) return

        if (!AppExtensions.isNetworkConnected()) {
            AppExtensions.launch(
                ViewModelScopes.of(this),
                null,
                NoNetworkTask(this, null),
                3
            )
            return
        }

        val host = state.host
        val scope = ViewModelScopes.of(this)
        // Registration runs on the IO dispatcher with the host, firmware and pin read from the
        // same form snapshot.
        AppExtensions.launch(
            scope,
            IoDispatchers.instance,
            RegisterTask(this, host, state.firmware, state.pin, null),
            2
        )
    }

    /**
     * Tracks the failure under the event type matching how registration started, then publishes
     * the failed state before the follow-up task runs.
     */
    fun handleRegistFailure(e: RegistException) {
        if (registerSource == RegistSource.Select) {
            AnalyticsTracker.track(SelectRegistEvent(RegistResult.Fail, platform, "", e.javaClass.simpleName))
        } else {
            AnalyticsTracker.track(ManualRegistEvent(RegistResult.Fail, platform, "", e.javaClass.simpleName))
        }
        _registerState.updateState(null, RegisterFailedState(e))

        AppExtensions.launch(
            ViewModelScopes.of(this),
            null,
            RegistFailureTask(this, e, null),
            3
        )

        // Other exception kinds do not count toward the limit.
        if (e == RegistException.ConnectionCancelException || e == RegistException.ConnectionFailException) {
            failureCount++
            // The remote config sets after how many connection failures the follow-up runs
            val limit = RemoteConfigs.registFailLimit.second
            // Equality means the limit task fires once: with a limit of 3 it runs on the third
            // connection failure, not the fourth. A non-Int config value disables it.
            if (limit is Int && failureCount == limit) {
                AppExtensions.launch(ViewModelScopes.of(this), null, FailureLimitTask(this, null), 3)
            }
        }
    }
}
