/*
 * setupViews does all the wiring. It reads the connection info and mode, sizes the stream surface
 * and shows or hides it, attaches the touchpad and controls fragments, and starts the session. It
 * then subscribes to the session's state, keyboard events and trigger effects, and to the view
 * model's orientation, controller, LED, disconnect and exit flows. onStreamState turns each state
 * into progress and dialogs, and showDialog keeps one dialog per tag. Key and motion events go to
 * the view model's stream input before the default handling.
 */
package co.solvaza.psremote.ui.play

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.QuitReason
import co.solvaza.chiaki.session.KeyboardEvent
import co.solvaza.chiaki.session.StreamState
import co.solvaza.chiaki.session.StreamStateConnected
import co.solvaza.chiaki.session.StreamStateConnecting
import co.solvaza.chiaki.session.StreamStateCreateError
import co.solvaza.chiaki.session.StreamStateLoginPinRequest
import co.solvaza.chiaki.session.StreamStateQuit
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityPlayBinding
import co.solvaza.psremote.ui.alertdialog.DisconnectDialogFragment
import co.solvaza.psremote.ui.alertdialog.PinRequestDialogFragment
import co.solvaza.psremote.ui.alertdialog.PlayInterruptDialogFragment
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment
import co.solvaza.psremote.ui.touchcontrols.TouchpadOnlyFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.ConnectionMode
import unnamed.DisposableBag
import unnamed.OrientationLockMode
import unnamed.PlayViewModelFactory
import co.solvaza.chiaki.session.AdaptiveTriggerHapticEngine
import android.os.Vibrator
import unnamed.SessionHost
import unnamed.ShowKeyboardDialogCoroutine
import unnamed.TouchControlsHost
import unnamed.collectIn

/**
 * The play screen: runs the stream session for the console in EXTRA_CONNECT_INFO, in the mode of
 * EXTRA_MODE (Remote shows the stream with touch controls over it, Gamepad only the controls), and
 * shows the session's dialogs (login PIN, interruption, disconnect, keyboard).
 */
@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity<ActivityPlayBinding>(), TouchControlsHost, SessionHost {

    @Inject
    lateinit var adsManager: AdsManager

    /** Set by the injector; without it the play view model is made from the application. */
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * The lambda is read on first access to viewModel, so the factory must be set before that
     * access to take effect.
     */
    val viewModel: PlayViewModel by viewModels { viewModelFactory ?: PlayViewModelFactory(application) }

    /** Set while the touchpad-only fragment is attached; the controls fragment combines its state. */
    var touchpadFragment: TouchpadOnlyFragment? = null

    /** The subscription that feeds the controls' state to the session. */
    val controlsDisposables = DisposableBag()

    /**
     * The touch-controls host sees the banner container as its root layout.
     */
    override val rootLayout: FrameLayout
        get() = binding.bannerAdsContainer

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // API 33 added the typed lookup; older releases use the untyped call, which is deprecated.
        val connectInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_CONNECT_INFO, ConnectInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_CONNECT_INFO)
        }
        // Without connection info there is nothing to play.
        if (connectInfo == null) {
            // Finishing here means nothing is started or observed.
            finish()
            return
        }
        // A missing extra, or one that is not a ConnectionMode, falls back to Remote.
        viewModel.connectionType = (intent.getSerializableExtra(EXTRA_MODE) as? ConnectionMode) ?: ConnectionMode.Remote
        viewModel.getLocalPlaySetting()

        // A 1280×720 profile, for example, gives a ratio of 1.78; a zero side leaves the layout
        // unfitted.
        binding.aspectRatioLayout.setAspectRatio(connectInfo.videoProfile.width, connectInfo.videoProfile.height)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // With no session yet, this does nothing. The surface is handed on only while the
                // holder has one, and it is taken back when the holder destroys it.
                viewModel.session?.surface = holder.surface
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewModel.session?.surface = null
            }
        })
        // Gamepad mode shows no stream.
        val gamepad = viewModel.connectionType == ConnectionMode.Gamepad
        binding.surfaceView.visibility = if (gamepad) View.GONE else View.VISIBLE
        binding.aspectRatioLayout.visibility = if (gamepad) View.GONE else View.VISIBLE

        // The touchpad fragment has to attach before the controls fragment (see TouchControlsFragment).
        if (savedInstanceState == null) {
            // Skipped after recreation, because the fragment manager restores both fragments
            // itself and replacing them would swap them for new instances. commitNow runs each
            // transaction at once, which keeps the touchpad attached first.
            supportFragmentManager.beginTransaction()
                .replace(R.id.touchpadOnlyFragment, TouchpadOnlyFragment())
                .commitNow()
            supportFragmentManager.beginTransaction()
                .replace(R.id.controlsFragment, DefaultTouchControlsFragment())
                .commitNow()
        }

        // Has to run before the next lines read session, because the keyboard and trigger
        // observers are attached only if session is non-null by then.
        viewModel.startSession(connectInfo)
        // Observed with this activity's lifecycle, so state changes arrive only while the activity
        // is started.
        viewModel.uiState.observe(this) { onStreamState(it) }
        viewModel.session?.keyboardEvents?.observe(this) { onKeyboardEvent(it) }
        // The console's adaptive-trigger effects become vibrations.
        val triggerHaptics = AdaptiveTriggerHapticEngine(getSystemService(Vibrator::class.java))
        viewModel.session?.triggerEffects?.observe(this) {
            // Each update passes both effect types and both values, left before right.
            triggerHaptics.updateEffects(it.typeLeft, it.typeRight, it.left, it.right)
        }

        // A null mode keeps the current request. The result is copied to the companion's
        // orientation, which outlives this activity. LOCK_LANDSCAPE, for example, lets the sensor
        // pick either landscape direction.
        viewModel.lockOrientationFlow.collectIn(this) { mode ->
            requestedOrientation = when (mode) {
                OrientationLockMode.LOCK_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                OrientationLockMode.LOCK_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                OrientationLockMode.AUTO_ROTATE -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                null -> requestedOrientation
            }
            orientation = requestedOrientation
        }
        // A null value means there is no setting yet, and both views stay as they are.
        viewModel.alwaysShowControllerFlow.collectIn(this) { show ->
            if (show == null) return@collectIn
            // With the controller hidden, only the touchpad stays on screen.
            findViewById<View>(R.id.controlsFragment)?.visibility = if (show) View.VISIBLE else View.GONE
            binding.touchpadOnlyFragment.visibility = if (show) View.GONE else View.VISIBLE
        }
        viewModel.showLedBarState.collectIn(this) { show ->
            binding.ledColorView.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Each disconnect event shows the disconnect dialog, replacing any one already open.
        viewModel.disconnectEventsFlow.collectIn(this) {
            showDialog(DisconnectDialogFragment(), "DisconnectDialogFragment")
        }
        viewModel.exitEventsFlow.collectIn(this) {
            finish()
        }

        // Only non-premium users see the banner, which goes into the same container that serves as
        // rootLayout.
        if (!billingClientManager.isPremium) {
            psAdsManager.showBanner(this, binding.bannerAdsContainer, { "PlayActivity" }, "banner_others")
        }
    }

    private fun onStreamState(state: StreamState) {
        // The progress frame shows only while connecting.
        binding.frameProgress.visibility = if (state is StreamStateConnecting) View.VISIBLE else View.GONE
        when (state) {
            is StreamStateConnected -> {
                // Reaching Connected closes any dialog left from a PIN request or an earlier
                // interruption.
                dismissDialog("PinRequestDialogFragment")
                dismissDialog("PlayInterruptDialogFragment")
            }
            is StreamStateLoginPinRequest -> {
                // A wrong PIN shows a toast and then the PIN dialog again, with a fresh dialog
                // replacing the old one.
                if (state.pinIncorrect) {
                    Toast.makeText(this, R.string.stream_login_pin_incorrect, Toast.LENGTH_SHORT).show()
                }
                showDialog(PinRequestDialogFragment(), "PinRequestDialogFragment")
            }
            is StreamStateQuit -> {
                // For a stopped session the message is shown only on remote shutdown. Every other
                // quit reason always shows one.
                val shouldShowQuitMessage = if (state.reason.isStopped) state.reason.isRemoteShutdown else true
                // A stopped session with no remote shutdown, for example, shows nothing, while a
                // failed control connection shows the connection-refused text.
                if (shouldShowQuitMessage) showInterrupt(getString(quitMessageId(state.reason)))
            }
            is StreamStateCreateError -> showInterrupt(getString(R.string.error_quit_message_unknown) + "\n" + state.error.errorCode)
            else -> Unit
        }
    }

    private fun showInterrupt(message: String) {
        val fragment = PlayInterruptDialogFragment()
        // The message text goes to the dialog under the key "content".
        fragment.arguments = Bundle().apply { putString("content", message) }
        showDialog(fragment, "PlayInterruptDialogFragment")
    }

    private fun showDialog(fragment: DialogFragment, tag: String) {
        // Showing a dialog commits a fragment transaction, which throws IllegalStateException once
        // the state is saved, so in that case the dialog is dropped instead.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        // Closes any dialog under the same tag first, so at most one dialog per tag is shown.
        dismissDialog(tag)
        fragment.show(supportFragmentManager, tag)
    }

    /**
     * Allowing state loss lets this run after the state has been saved; an unknown tag does
     * nothing.
     */
    private fun dismissDialog(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun onKeyboardEvent(event: KeyboardEvent) {
        when (event) {
            is KeyboardEvent.KeyboardOpenEvent -> {
                // The console's keyboard is offered only when the keyboard setting is on.
                if (!preferences.isKeyboardEnabled || isFinishing || supportFragmentManager.isStateSaved) return
                // Any keyboard dialog already open is closed before a new one is shown with the
                // console's text.
                dismissDialog("KeyboardDialogFragment")
                // Shown from a coroutine in this activity's lifecycleScope, which is cancelled if
                // the activity is destroyed first.
                lifecycleScope.launch { ShowKeyboardDialogCoroutine(this@PlayActivity)(event.textStr) }
            }
            is KeyboardEvent.KeyboardCloseEvent -> {
                (supportFragmentManager.findFragmentByTag("KeyboardDialogFragment") as? KeyboardDialogFragment)?.let {
                    // The console closed its own keyboard, so the dismissal must not send a reject
                    // back to it.
                    it.rejectKeyboardOnDismiss = false
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * When the stream input reports the key as handled, the default dispatch is skipped; otherwise
     * it runs as usual.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        viewModel.streamInput.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)

    /**
     * The same order applies to generic motion events such as joystick or mouse movement.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean =
        viewModel.streamInput.onGenericMotionEvent(event) || super.onGenericMotionEvent(event)

    companion object {
        // Intent extra keys that callers use to pass the ConnectInfo parcelable and the
        // ConnectionMode.
        const val EXTRA_CONNECT_INFO = "EXTRA_CONNECT_INFO"
        const val EXTRA_MODE = "EXTRA_MODE"
        // The starting value of orientation, before any lock mode has been applied.
        const val NO_ORIENTATION = -1

        /** The orientation the play screen last requested. */
        @JvmField
        var orientation = NO_ORIENTATION

        /** The message shown for a quit; reasons not listed fall back to the unknown message. */
        fun quitMessageId(reason: QuitReason): Int = when (reason.value) {
            // Matches on reason.value. RP_IN_USE, for example, maps to its own message, and any
            // value outside the list gets the unknown message.
            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_UNKNOWN -> R.string.error_quit_message_session_request_unknown
            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_CONNECTION_REFUSED -> R.string.error_quit_message_session_request_connection_refused
            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_IN_USE -> R.string.error_quit_message_session_request_rp_in_use
            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_CRASH -> R.string.error_quit_message_session_request_rp_crash
            QuitReason.CHIAKI_QUIT_REASON_SESSION_REQUEST_RP_VERSION_MISMATCH -> R.string.error_quit_message_session_request_rp_version_mismatch
            QuitReason.CHIAKI_QUIT_REASON_CTRL_UNKNOWN -> R.string.error_quit_message_ctrl_unknown
            // A failed control connection shares the connection-refused message.
            QuitReason.CHIAKI_QUIT_REASON_CTRL_CONNECTION_REFUSED,
            QuitReason.CHIAKI_QUIT_REASON_CTRL_CONNECT_FAILED -> R.string.error_quit_message_ctrl_connection_refused
            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_UNKNOWN -> R.string.error_quit_message_stream_connection_unknown
            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_DISCONNECTED -> R.string.error_quit_message_stream_connection_remote_disconnected
            QuitReason.CHIAKI_QUIT_REASON_STREAM_CONNECTION_REMOTE_SHUTDOWN -> R.string.error_quit_message_stream_connection_remote_shutdown
            QuitReason.CHIAKI_QUIT_REASON_PSN_REGIST_FAILED -> R.string.error_quit_message_psn_regist_failed
            QuitReason.CHIAKI_QUIT_REASON_STOPPED -> R.string.error_quit_message_stream_connection_remote_stopped
            else -> R.string.error_quit_message_unknown
        }
    }
}
