package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.chiaki.DiscoveryHost
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Every value of this observable, as a flow. */
fun <T : Any> Observable<T>.asFlow(): Flow<T> = callbackFlow {
    val subscription = subscribe({ trySend(it) }, { close(it) }, { close() })
    awaitClose { subscription.dispose() }
}

/**
 * The discovery screen's view model: consoles found on the network and hosts added by address,
 * each with its registration; as device management, the saved hosts to edit and remove.
 */
class ManualHostSource(
    app: Application,
    val deviceRepository: DeviceRepository,
    val discoveryManager: DiscoveryManager,
    val userRepository: SQLiteOpener,
) : AndroidViewModel(app) {

    val asDeviceManagement = MutableStateFlow(false)
    val finishAfterRegister = MutableStateFlow(false)

    /** Whether the network is up, as last checked. */
    val connectionState = MutableStateFlow(false)

    /** True while a new search is shown as running. */
    val spinning = MutableStateFlow(false)

    private val database get() = deviceRepository.database

    val hostState: StateFlow<List<ConnectInfoSource>> = combine(
        database.manualHostDao().getAll(),
        database.registeredHostDao().getAll(),
        discoveryManager.discoveredHostsObservable.asFlow(),
        asDeviceManagement,
    ) { manual, registered, discovered, management ->
        if (management) HostKeys.devices(manual, registered, discovered) else HostKeys.mergeMatches(manual, registered, discovered)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** A console without registration was picked: it goes to registration. */
    val unregisteredConsole = MutableSharedFlow<ConnectInfoSource?>()
    val registerState = unregisteredConsole.asSharedFlow()

    /** A registered console was picked: it becomes the current one. */
    val registeredConsole = MutableSharedFlow<ConnectInfoSource>()
    val eventState = registeredConsole.asSharedFlow()

    private val _errorEvents = MutableSharedFlow<Any>()
    val errorEvents = _errorEvents.asSharedFlow()

    init {
        discoveryManager.setDiscoveryEnabled(true)
    }

    fun onHostClick(host: ConnectInfoSource) {
        viewModelScope.launch {
            if (!ConnectionChecker.isConnected()) {
                _errorEvents.emit(RegisterNavigation.NoNetwork)
            } else if (host.host.isNotEmpty()) {
                // Tracks the pick, makes it the current console and sends it to the registered or
                // unregistered flow.
                StoreTypeEmitter(host, this@ManualHostSource).emitStoreType()
            }
        }
    }

    /** "Add by address": registration without a known host. */
    fun onAddManually() {
        viewModelScope.launch { unregisteredConsole.emit(null) }
    }

    /** Saves a typed-in address (a new manual host, or [entry]'s new address). */
    fun saveManualHost(entry: ManualDisplayEntry?, address: String) {
        val host = address.trim()
        if (host.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val manualHost = entry?.manualHost?.copy(host = host) ?: ManualHost(0, null, host)
            database.manualHostDao().insert(manualHost)
        }
    }

    /** Removes a manual host, or a registered console with its registration. */
    fun deleteHost(entry: ConnectInfoSource) {
        viewModelScope.launch(Dispatchers.IO) {
            if (entry is ManualDisplayEntry) database.manualHostDao().delete(entry.manualHost)
            else entry.registInfo?.let { database.registeredHostDao().delete(it) }
            val current = AppPreferencesHolder.connectInfoSource
            if (current != null && current.psnAccountId == entry.psnAccountId) AppPreferencesHolder.connectInfoSource = null
        }
    }

    /** Starts discovery again, so consoles that came up since show. */
    fun restartDiscovery() {
        discoveryManager.setDiscoveryEnabled(false)
        discoveryManager.setDiscoveryEnabled(true)
    }

    override fun onCleared() {
        super.onCleared()
        // This view model's discovery manager is its own: scanning stops with it.
        discoveryManager.setDiscoveryEnabled(false)
        discoveryManager.disposable.dispose()
    }

    /** The hosts discovery sees now. */
    val discoveredHosts: List<DiscoveryHost> get() = discoveryManager.hosts
}
