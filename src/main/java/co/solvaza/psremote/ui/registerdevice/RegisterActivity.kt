/*
 * Activity that hosts the registration fragment and handles what happens after registration. On
 * first setup it builds RegisterFragment with the firmware, source and host from the intent, using
 * defaults when they are missing. onRegistered reads the connection mode and connect info from
 * AppPreferencesHolder, records an analytics event, and opens PlayActivity when connect info
 * exists. It then finishes with RESULT_OK.
 */
package co.solvaza.psremote.ui.registerdevice

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import co.solvaza.psremote.databinding.ActivityRegisterBinding
import javax.inject.Inject
import co.solvaza.psremote.ui.play.PlayActivity
import unnamed.AnalyticsTracker
import unnamed.AppPreferences
import unnamed.AppPreferencesHolder
import unnamed.ConnectionMode
import unnamed.ConsoleType
import unnamed.GamepadConnectedState
import unnamed.RemoteConnectedState
import unnamed.Firmware
import unnamed.RegisterSource
import unnamed.ViewIds2
import unnamed.applyInsets

class RegisterActivity : Hilt_RegisterActivity<ActivityRegisterBinding>() {
    /**
     * Only its videoProfile is read here, to build the connect info.
     */
    @Inject
    lateinit var viewModel: AppPreferences

    /**
     * Registered while the activity is being constructed. Its result is ignored, because the
     * callback is empty.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> { })

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        applyInsets(viewBinding.contentLayout, false)
        // Adds the fragment only when the container does not already hold a RegisterFragment, so a
        // fragment restored after recreation is kept.
        if (supportFragmentManager.findFragmentById(ViewIds2.container) !is RegisterFragment) {
            // A missing or wrong-typed extra falls back to PS4_GE_8, Manually or an empty host.
            val fw = (intent.getSerializableExtra("firmware") as? Firmware) ?: Firmware.PS4_GE_8
            val source = (intent.getSerializableExtra("source") as? RegisterSource) ?: RegisterSource.Manually
            val host = intent.getStringExtra("regist_host") ?: ""
            supportFragmentManager.beginTransaction().replace(
                ViewIds2.container,
                RegisterFragment().apply {
                    arguments = bundleOf(
                        "firmware" to fw,
                        "regist_host" to host,
                        "source" to source
                    )
                }
            ).commit()
        }
    }

    /**
     * Banner ads are placed in this container.
     */
    override val rootLayout: FrameLayout
        get() = viewBinding.bannerAdsContainer

    /**
     * After a registration: logs the connect state, opens play with the registered console (when
     * one is current) and closes with RESULT_OK.
     */
    fun onRegistered() {
        val connectionMode = AppPreferencesHolder.connectionMode
        val thiz = this
        val connectInfoSource = AppPreferencesHolder.connectInfoSource
        // Null when there is no connect info, so the event is recorded without a console type.
        val consoleType = if (connectInfoSource != null) {
            if (connectInfoSource.isPs5()) {
                ConsoleType.PS5
            } else {
                ConsoleType.PS4
            }
        } else {
            null
        }
        // Remote mode records a remote-connected event. Every other mode records a gamepad event.
        AnalyticsTracker.track(
            if (connectionMode == ConnectionMode.Remote) {
                RemoteConnectedState(true, consoleType)
            } else {
                GamepadConnectedState(true, consoleType)
            }
        )
        val connectInfoSource2 = AppPreferencesHolder.connectInfoSource
        if (connectInfoSource2 != null) {
            val connectInfo =
                connectInfoSource2.createConnectInfo(thiz.viewModel.videoProfile)
            val intent = Intent(thiz, PlayActivity::class.java)
            // Clears any activities above an existing PlayActivity, so the player is not stacked
            // twice.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("EXTRA_CONNECT_INFO", connectInfo)
            intent.putExtra("EXTRA_MODE", connectionMode)
            // Any mode other than Gamepad is tagged "remote".
            intent.putExtra(
                "EXTRA_PENDING_INTERSTITIAL_EVENT",
                if (connectionMode == ConnectionMode.Gamepad) {
                    "gamepad"
                } else {
                    "remote"
                }
            )
            thiz.permissionLauncher.launch(intent)
        }
        // -1 is RESULT_OK. It is set and the activity finishes even when no connect info existed
        // and play was not opened.
        thiz.setResult(-1)
        thiz.finish()
    }
}
