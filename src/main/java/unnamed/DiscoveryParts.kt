/*
 * Builds the console discovery screen in Compose, together with the objects its activity uses:
 * flow collectors that react to view-model events, a coroutine body for a new search, and an
 * insets helper. DiscoveryContent reads the host list, the management mode and the spinning flag
 * as state, so every change recomposes the list and the buttons. In search mode a tap hands the
 * host to the view model. In management mode a tap opens the address editor for manual entries,
 * and Save passes the edited entry (null when adding) and the typed text to saveManualHost.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** What the discovery screen's content asks of its activity. */
interface DiscoveryCallback {
    /** "Search again". */
    fun onStartCheck()
}

/** Pads [view] by the status bar (and by the navigation bar when [bottom]), for edge-to-edge windows. */
fun applyInsets(view: View, bottom: Boolean) {
    // Replaces any earlier listener on the view. Left and right padding are kept, while top, and
    // bottom when asked, are overwritten by the bar sizes, so layout padding on those sides is
    // lost.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, bars.top, v.paddingRight, if (bottom) bars.bottom else v.paddingBottom)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/** A new search: discovery restarts and the search is shown as running for a moment. */
class StartCheckLambda(private val viewModel: ManualHostSource, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While true, this disables the refresh button on the screen.
        viewModel.spinning.value = true
        viewModel.restartDiscovery()
        // The spinner stays on for a fixed 2500 ms, however long discovery itself takes.
        delay(2500)
        viewModel.spinning.value = false
    }
}

/** Keeps the host count for the screen's title line. */
class HostStateCollector(private val activity: DiscoveryActivity, private val completion: Any?) : FlowCollector<List<ConnectInfoSource>> {
    override suspend fun emit(value: List<ConnectInfoSource>) {
        // Only the count is kept here; the list itself is drawn by DiscoveryContent from
        // hostState.
        activity.hostCount = value.size
    }
}

/** A console without registration (or none: add by address) goes to registration. */
class RegisterStateCollector(private val activity: DiscoveryActivity, private val completion: Any?) : FlowCollector<ConnectInfoSource?> {
    override suspend fun emit(value: ConnectInfoSource?) {
        // A null value means adding by address: manual registration tagged "add_device". Otherwise
        // the given console is selected, tagged "select_device".
        activity.openRegisterOrFirmware(
            if (value == null) RegisterSource.Manually else RegisterSource.Select,
            value,
            if (value == null) "add_device" else "select_device",
        )
    }
}

/** A registered console was picked: it is the current one now, back to the caller. */
class EventStateCollector(private val activity: DiscoveryActivity, private val completion: Any?) : FlowCollector<ConnectInfoSource> {
    override suspend fun emit(value: ConnectInfoSource) {
        // RESULT_OK tells the caller a console was chosen, but the console itself is not put into
        // the result.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

class ErrorEventCollector(private val activity: DiscoveryActivity, private val completion: Any?) : FlowCollector<Any> {
    /**
     * Every error event, whatever its value, shows the same network error dialog under a fixed
     * tag.
     */
    override suspend fun emit(value: Any) {
        Navigator.showDialog(activity, AlertNetworkErrorDialogFragment(), "AlertNetworkErrorDialogFragment")
    }
}

/**
 * The colours the screen's parts share: main text, secondary text, cards and buttons.
 */
private val textColor = Color(0xFFFFFFFF)
private val subColor = Color(0xFFB0B7C3)
private val cardColor = Color(0xFF1E2533)
private val accentColor = Color(0xFF2F6FED)

/** The discovery screen: found and saved consoles; in device management, with edit and remove. */
@Composable
fun DiscoveryContent(activity: DiscoveryActivity) {
    val viewModel = activity.viewModel
    // collectAsState subscribes while this composable is in composition, and each new value
    // recomposes it.
    val hosts by viewModel.hostState.collectAsState()
    val management by viewModel.asDeviceManagement.collectAsState()
    val spinning by viewModel.spinning.collectAsState()
    // editing holds the manual entry being edited, and adding marks a new one. remember keeps both
    // across recompositions but not across a configuration change.
    var editing by remember { mutableStateOf<ManualDisplayEntry?>(null) }
    var adding by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(Color(0xFF121722)).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Back goes through the dispatcher, so any registered back callbacks still run.
            BasicText("‹", Modifier.clickable { activity.onBackPressedDispatcher.onBackPressed() }.padding(end = 12.dp),
                style = TextStyle(color = textColor, fontSize = 28.sp))
            BasicText(
                stringResource(if (management) R.string.discovery_title_device_management else R.string.discovery_title),
                style = TextStyle(color = textColor, fontSize = 20.sp),
            )
        }
        Spacer(Modifier.padding(4.dp))
        // In search mode the searching line always shows. In management mode the empty-list text
        // shows only when there are no hosts.
        if (!management) {
            BasicText(stringResource(R.string.discovery_searching), style = TextStyle(color = subColor, fontSize = 14.sp))
        } else if (hosts.isEmpty()) {
            BasicText(stringResource(R.string.discovery_empty_device_management), style = TextStyle(color = subColor, fontSize = 14.sp))
        }
        // weight(1f) gives the list the height left between the header and the buttons, so the
        // buttons stay on screen however many hosts there are.
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // In management mode, taps on discovered hosts do nothing; only manual entries open
            // the editor. Delete is offered on every row.
            items(hosts) { host -> HostRow(host, management, onClick = {
                if (!management) viewModel.onHostClick(host) else if (host is ManualDisplayEntry) editing = host
            }, onDelete = { viewModel.deleteHost(host) }) }
        }
        // Copied into a local val because a delegated property can't be smart cast, and the
        // lambdas below need a stable value.
        val edited = editing
        if (edited != null || adding) {
            // Adding starts with an empty field and editing with the entry's address. Save and
            // Cancel both close the editor by clearing both flags.
            AddressEditor(edited?.host ?: "", onSave = {
                viewModel.saveManualHost(edited, it)
                editing = null
                adding = false
            }, onCancel = {
                editing = null
                adding = false
            })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (!management) {
                // Disabled while spinning is true, so taps during a running search are ignored.
                Button(stringResource(R.string.discovery_refresh), enabled = !spinning, tag = "refresh") { activity.onStartCheck() }
                Button(stringResource(R.string.discovery_add_manually), tag = "add") { viewModel.onAddManually() }
            } else {
                // In management mode, adding opens the inline editor instead of going through the
                // view model.
                Button(stringResource(R.string.discovery_add_manually), tag = "add") { adding = true }
            }
        }
    }
}

@Composable
private fun HostRow(host: ConnectInfoSource, management: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    // Only discovered hosts can show standby; manual and saved entries never do.
    val standby = (host as? DiscoveredDisplayEntry)?.discoveredHost?.state == DiscoveryHost.State.STANDBY
    // The "host:" test tag lets UI tests find a row by its address.
    Row(
        Modifier.fillMaxWidth().background(cardColor, RoundedCornerShape(12.dp)).clickable(onClick = onClick)
            .padding(16.dp).testTag("host:" + host.host),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            BasicText(host.nickname, style = TextStyle(color = textColor, fontSize = 16.sp))
            // A host counts as registered exactly when registInfo is not null.
            val state = stringResource(if (host.registInfo != null) R.string.discovery_registered else R.string.discovery_not_registered) +
                (if (standby) " · " + stringResource(R.string.discovery_standby) else "")
            // isRemote picks the model label that starts the detail line.
            BasicText((if (host.isRemote) "PS5" else "PS4") + " · " + host.host + " · " + state,
                style = TextStyle(color = subColor, fontSize = 13.sp))
        }
        if (management) {
            // Edit appears only for manual entries and shares the row's tap handler, which opens
            // the editor.
            if (host is ManualDisplayEntry) {
                BasicText(stringResource(R.string.discovery_edit), Modifier.clickable(onClick = onClick).padding(8.dp),
                    style = TextStyle(color = accentColor, fontSize = 14.sp))
            }
            BasicText(stringResource(R.string.discovery_delete), Modifier.clickable(onClick = onDelete).padding(8.dp).testTag("delete:" + host.host),
                style = TextStyle(color = Color(0xFFE5484D), fontSize = 14.sp))
        }
    }
}

@Composable
private fun AddressEditor(initial: String, onSave: (String) -> Unit, onCancel: () -> Unit) {
    // Keyed on initial, so opening a different entry resets the text, while typing survives
    // recomposition.
    var text by remember(initial) { mutableStateOf(initial) }
    Column(Modifier.fillMaxWidth().background(cardColor, RoundedCornerShape(12.dp)).padding(12.dp)) {
        BasicText(stringResource(R.string.discovery_host_hint), style = TextStyle(color = subColor, fontSize = 13.sp))
        // The text reaches onSave exactly as typed: it is not trimmed or checked here.
        BasicTextField(text, { text = it }, Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("address"),
            textStyle = TextStyle(color = textColor, fontSize = 16.sp), singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(stringResource(R.string.discovery_save), tag = "save") { onSave(text) }
            Button(stringResource(R.string.discovery_cancel), tag = "cancel") { onCancel() }
        }
    }
}

@Composable
private fun Button(text: String, enabled: Boolean = true, tag: String, onClick: () -> Unit) {
    // A disabled button turns to subColor and ignores taps.
    Box(
        Modifier.background(if (enabled) accentColor else subColor, RoundedCornerShape(20.dp))
            .clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp).testTag(tag),
    ) {
        BasicText(text, style = TextStyle(color = textColor, fontSize = 14.sp))
    }
}
