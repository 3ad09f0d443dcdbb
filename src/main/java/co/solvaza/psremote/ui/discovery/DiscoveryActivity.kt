/*
 * Lists hosts that can be connected to and sends a chosen host on to registration or firmware
 * selection. setupViews copies two boolean launch extras into the view model, puts up the Compose
 * content, and passes each of the view model's state flows and its error events to Navigator
 * together with a handler bound to this activity. openRegisterOrFirmware starts the next screen
 * through intentLauncher. When that screen reports RESULT_OK, this activity also reports RESULT_OK
 * and finishes, so the success passes back up the stack. The start check and the connection check
 * run in the view model's scope.
 */
package co.solvaza.psremote.ui.discovery

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.databinding.ActivityDiscoveryBinding
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.ConnectInfoSource
import unnamed.ConnectionCheckLambda
import unnamed.DiscoveryCallback
import unnamed.DiscoveryContent
import unnamed.ErrorEventCollector
import unnamed.EventStateCollector
import unnamed.Firmware
import unnamed.HostStateCollector
import unnamed.ManualHostSource
import unnamed.Navigator
import unnamed.RegisterSource
import unnamed.RegisterStateCollector
import unnamed.StartCheckLambda
import unnamed.applyInsets

@AndroidEntryPoint
class DiscoveryActivity : Hilt_DiscoveryActivity<ActivityDiscoveryBinding>(), DiscoveryCallback {
    /**
     * Created on first access through viewModels(), so it outlives configuration changes and is
     * shared with the collectors that get this activity.
     */
    val viewModel: ManualHostSource by viewModels()

    /**
     * The launcher is registered in a field initializer, so it exists before the activity is
     * started, which the result API requires. Any result code other than RESULT_OK is ignored and
     * this screen stays open.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
            // -1 is RESULT_OK: a registration went through, so this screen closes with it.
            if (it.resultCode == -1) {
                setResult(-1)
                finish()
            }
        })

    /** Hosts listed now (kept by HostStateCollector). */
    var hostCount by mutableIntStateOf(0)

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    /**
     * Order matters here: the boolean flags are written to the view model before any collector is
     * attached.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        applyInsets(viewBinding.rootContainer, false)
        viewBinding.composeView.setContent { DiscoveryContent(this) }

        // Both flags default to false when the launching intent leaves them out.
        viewModel.asDeviceManagement.value = intent.getBooleanExtra("EXTRA_AS_DEVICE_MANAGEMENT", false)
        viewModel.finishAfterRegister.value = intent.getBooleanExtra("EXTRA_FINISH_AFTER_REGISTER", false)

        Navigator.collectFlow(viewModel.hostState, this, HostStateCollector(this, null))
        Navigator.collectFlow(viewModel.registerState, this, RegisterStateCollector(this, null))
        Navigator.collectFlow(viewModel.eventState, this, EventStateCollector(this, null))
        Navigator.collectEvents(viewModel.errorEvents, this, ErrorEventCollector(this, null))
    }

    override fun onStartCheck() {
        // The check is launched in the view model's scope, so it is tied to the view model and not
        // to this activity instance.
        Navigator.launchCoroutine(viewModel.viewModelScope, null, StartCheckLambda(viewModel, null), 3)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the register or firmware screen that did
        // not end with RESULT_OK.
        Navigator.launchCoroutine(viewModel.viewModelScope, null, ConnectionCheckLambda(viewModel, null), 3)
    }

    /**
     * Gives the base class the banner ads container here, not rootContainer.
     */
    override val rootLayout: FrameLayout
        get() = viewBinding.bannerAdsContainer

    /**
     * With no network, the method shows the error dialog and launches nothing. A remote host goes
     * straight to RegisterActivity with PS5 as the firmware. Everything else, including a null
     * host, goes to SelectFirmwareActivity. For example, a null host sends no regist_host and
     * omit_ps5 = false, while a local host with a non-empty host string sends regist_host and
     * omit_ps5 = true.
     */
    fun openRegisterOrFirmware(src: RegisterSource, host: ConnectInfoSource?, eventId: String?) {
        if (!Navigator.isNetworkConnected()) {
            Navigator.showDialog(this, AlertNetworkErrorDialogFragment(), "AlertNetworkErrorDialogFragment")
            return
        }
        // This is null whenever host is null, and then no regist_host extra is added.
        val remoteIp = host?.host
        if (host != null && host.isRemote) {
            intentLauncher.launch(
                Intent(this, RegisterActivity::class.java).apply {
                    putExtra(EXTRA_KEY_SRC, src)
                    putExtra(EXTRA_PENDING_INTERSTITIAL_EVENT, eventId)
                    // A null or empty host string adds no regist_host extra, so the receiving
                    // screen sees the extra as missing, not as blank.
                    if (!remoteIp.isNullOrEmpty()) {
                        putExtra("regist_host", remoteIp)
                    }
                    putExtra("firmware", Firmware.PS5)
                },
            )
        } else {
            intentLauncher.launch(
                Intent(this, SelectFirmwareActivity::class.java).apply {
                    putExtra(EXTRA_KEY_SRC, src)
                    putExtra(EXTRA_PENDING_INTERSTITIAL_EVENT, eventId)
                    if (!remoteIp.isNullOrEmpty()) {
                        putExtra("regist_host", remoteIp)
                    }
                    // A known host that is not a PS5 target hides the PS5 option
                    putExtra("omit_ps5", host != null && !host.isRemote)
                },
            )
        }
    }

    /**
     * These keys are also used by the screens launched above, so changing them breaks how those
     * screens read their extras.
     */
    companion object {
        private const val EXTRA_KEY_SRC = "source"
        private const val EXTRA_PENDING_INTERSTITIAL_EVENT = "EXTRA_PENDING_INTERSTITIAL_EVENT"
    }
}
