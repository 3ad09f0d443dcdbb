/*
 * Runs the firmware choice step. The view model exposes the firmware list, filtered by omitPs5,
 * and a one-shot event for the chosen firmware. A tapped row sets selectedFirmware and calls
 * emitSelected. FirmwareEventCollector then receives the firmware and opens RegisterActivity
 * through the activity's result launcher, passing on the source and host the screen was given.
 */
package unnamed

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The firmware list before registering a console; PS5 is left out for a host known not to be one. */
class SelectFirmwareViewModel(app: Application) : AndroidViewModel(app) {
    val omitPs5 = MutableStateFlow(false)
    var registSource: RegisterSource = RegisterSource.Manually
    var registHost: String = ""
    var selectedFirmware: Firmware? = null

    /**
     * Example: omitPs5 true yields every Firmware value except PS5. The list is computed eagerly,
     * so it is ready before anyone collects.
     */
    val firmwares = omitPs5.map { omit ->
        Firmware.values().filter { !omit || it != Firmware.PS5 }.map { SystemSoftwareItem(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * With no replay, a firmware emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<Firmware>()
    val events = _events.asSharedFlow()

    fun emitSelected() {
        // Without a selection nothing is emitted.
        val firmware = selectedFirmware ?: return
        viewModelScope.launch { _events.emit(firmware) }
    }
}

class FirmwareSelectedEvent(firmware: String) : AnalyticsEvent("select_device_firmware", mapOf("firmware" to firmware))

/** A firmware row was tapped: after the ad, registration opens with it. */
class ItemClickCallback(private val activity: SelectFirmwareActivity, private val kind: Int) : (Int, SystemSoftwareItem) -> Unit {
    override fun invoke(position: Int, item: SystemSoftwareItem) {
        // The ad is requested and the analytics event sent before the selection, so both happen on
        // every tap.
        activity.adsManager.showAd(activity, "select_device_firmware", null)
        Tracker2.track(FirmwareSelectedEvent(item.version.name))
        // The selected firmware is assigned before the event is sent.
        activity.viewModel.selectedFirmware = item.version
        activity.viewModel.emitSelected()
    }
}

class FirmwareListCollector(private val activity: SelectFirmwareActivity, private val completion: Any?) : FlowCollector<List<SystemSoftwareItem>> {
    override suspend fun emit(value: List<SystemSoftwareItem>) {
        activity.adapter.updateList(value)
    }
}

/** Opens registration for the chosen firmware, with the source and host this screen got. */
class FirmwareEventCollector(private val activity: SelectFirmwareActivity, private val completion: Any?) : FlowCollector<Firmware> {
    override suspend fun emit(value: Firmware) {
        val viewModel = activity.viewModel
        // Launching through the result launcher sends the register screen's result back to this
        // activity.
        activity.resultLauncher.launch(Intent(activity, RegisterActivity::class.java).apply {
            putExtra("firmware", value)
            putExtra("source", viewModel.registSource)
            // An empty host adds no regist_host extra, so the register screen gets none.
            if (viewModel.registHost.isNotEmpty()) putExtra("regist_host", viewModel.registHost)
        })
    }
}
