/*
 * Small suspend tasks that the registration view model launches, each doing one step: starting the
 * request, reporting offline or failure, or saving a successful result. Outcomes reach the screen
 * as emissions on the model's shared flows (_navigationEvents, _uiEvents, _connectionEvents and
 * _registerEvents), each consumed by a matching collector on the register screen. RegistHostTask
 * writes the console through the registered-host and manual-host DAOs before telling the screen.
 * LogCallback routes the streaming core's log lines to logcat.
 */
package unnamed

import android.util.Log
import co.solvaza.chiaki.RegistHost
import co.solvaza.psremote.ui.registerdevice.RegistException
import co.solvaza.psremote.ui.registerdevice.RegistRequest
import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel
import kotlinx.coroutines.CoroutineScope

/** Runs the registration request with one form snapshot. */
class RegisterTask(
    private val viewModel: RegisterDeviceViewModel,
    private val host: String,
    private val firmware: Firmware,
    private val pin: String,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Host, firmware and PIN are fixed when the task is built, so edits to the form after
        // submitting don't change this request.
        RegistRequest(viewModel, host, firmware, pin)
    }
}

/** Offline: the screen is told to show the network error. */
class NoNetworkTask(private val viewModel: RegisterDeviceViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._navigationEvents.emit(RegisterNavigation.NoNetwork)
    }
}

/** A failed registration is handed to the screen, which shows its message. */
class RegistFailureTask(
    private val viewModel: RegisterDeviceViewModel,
    private val exception: RegistException,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiEvents.emit(exception)
    }
}

/** The connection failed as often as the remote limit allows: the screen offers help. */
class FailureLimitTask(private val viewModel: RegisterDeviceViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._connectionEvents.emit(RegisterNavigation.FailureLimitReached)
    }
}

/**
 * NoNetwork travels on _navigationEvents and FailureLimitReached on _connectionEvents, so each
 * screen collector sees only its own kind.
 */
enum class RegisterNavigation { NoNetwork, FailureLimitReached }

/**
 * Saves what the console handed out: the registered host (replacing one with the same MAC) and,
 * for a host typed in, the manual host pointing at it. The saved console becomes the current one.
 */
class RegistHostTask(
    private val viewModel: RegisterDeviceViewModel,
    private val registHost: RegistHost,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = viewModel.deviceRepository.database
        val registeredDao = database.registeredHostDao()
        val manualDao = database.manualHostDao()
        val address = viewModel.formState.value.host
        val fresh = RegisteredHost(registHost)
        val existing = registeredDao.getByMac(fresh.serverMac)
        // Example: a console whose MAC is already saved under id 5 is written with id 5, so INSERT
        // OR REPLACE overwrites that row instead of adding another.
        val id = registeredDao.insert(if (existing != null) fresh.copy(id = existing.id) else fresh)
        val saved = fresh.copy(id = id)
        // A discovered entry is used only when the user picked the console from the discovered
        // list and it is still listed at the form's address. Otherwise a manual host is found by
        // address or built for it, then linked to the saved id.
        val discovered = viewModel.discoveryManager.hosts.firstOrNull { it.hostAddr == address }
        val source: ConnectInfoSource = if (viewModel.registerSource == RegisterSource.Select && discovered != null) {
            DiscoveredDisplayEntry(saved, discovered)
        } else {
            val manual = manualDao.getAllList().firstOrNull { it.host == address }
            // A manual host already stored for this address is reused with its fields, so only its
            // registeredHost link changes before it is written again.
            val stored = (manual ?: ManualHost(0, null, address)).copy(registeredHost = id)
            ManualDisplayEntry(saved, stored.copy(id = manualDao.insert(stored)))
        }
        Log.i("RegistHostTask", "Registered ${saved.serverNickname} at $address")
        val event = if (viewModel.registerSource == RegisterSource.Select) {
            SelectRegistEvent(RegistResult.Success, viewModel.platform, address, "")
        } else {
            ManualRegistEvent(RegistResult.Success, viewModel.platform, address, "")
        }
        AnalyticsTracker.track(event)
        // The current source and the success state are set before the event goes out, so whatever
        // reacts to _registerEvents already finds both.
        AppPreferencesHolder.connectInfoSource = source
        viewModel.mutableRegistState.value = RegisterSuccessState(saved)
        viewModel._registerEvents.emit(source)
    }
}

/** The streaming core's log, passed on to logcat (4: registration). */
class LogCallback(private val kind: Int) : (Int, String) -> Unit {
    override fun invoke(level: Int, text: String) {
        val tag = if (kind == 4) "Regist" else "Chiaki"
        when (level) {
            // Any level other than error, warning and info is logged as debug.
            co.solvaza.chiaki.ChiakiLog.Level.ERROR.getValue() -> Log.e(tag, text)
            co.solvaza.chiaki.ChiakiLog.Level.WARNING.getValue() -> Log.w(tag, text)
            co.solvaza.chiaki.ChiakiLog.Level.INFO.getValue() -> Log.i(tag, text)
            else -> Log.d(tag, text)
        }
    }
}
