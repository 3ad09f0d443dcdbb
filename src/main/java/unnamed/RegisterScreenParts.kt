/*
 * Wires RegisterFragment's views to its view model and renders the model's flows back onto the
 * screen. Clicks, text edits, focus changes and the keyboard's Done action go one way, into
 * viewModel calls. The FlowCollector classes bring results back the other way, each launched
 * through collectWithLifecycle in the fragment's lifecycle scope. Every collector that touches
 * views first reads fragment.binding and drops the emission when it is null, so values that arrive
 * after the view is gone are ignored. The register button's enabled state is computed in two
 * collectors, and each reads the other flow's current value, so either emission leaves the same
 * combined result.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.solvaza.chiaki.RegistEvent
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.alertdialog.AlertNetworkErrorDialogFragment
import co.solvaza.psremote.ui.alertdialog.AlertSameAccountDialogFragment
import co.solvaza.psremote.ui.registerdevice.RegistException
import co.solvaza.psremote.ui.registerdevice.RegisterActivity
import co.solvaza.psremote.ui.registerdevice.RegisterFragment
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects this flow for as long as [owner]'s lifecycle lasts. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: FlowCollector<T>): Job =
    owner.lifecycleScope.launch { collect(collector) }

/** 0: back, 1: register. */
class RegisterClickListener(private val fragment: RegisterFragment, private val kind: Int) : View.OnClickListener {
    /**
     * Any kind other than 0 submits, not only 1. Kind 0 does nothing once the fragment is detached
     * from its activity.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            else -> fragment.viewModel.submitRegistration()
        }
    }
}

/** 0: register number, 1: host. */
class InputTextWatcher(private val fragment: RegisterFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string. Kind 0 updates the PIN and any other
        // kind updates the host address, so each field needs its own watcher instance.
        if (kind == 0) fragment.viewModel.updatePin(s?.toString() ?: "") else fragment.viewModel.updateIp(s?.toString() ?: "")
    }
}

/** A field that gains focus switches the tutorial to its hint. */
class InputFocusListener(private val fragment: RegisterFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus acts; losing it leaves the tutorial as it is, so the hint follows
        // whichever field was focused last.
        if (hasFocus) fragment.focusInput()
    }
}

/** Takes clicks on the background so they don't reach what lies below. */
class ConsumeClickListener : View.OnClickListener {
    /**
     * Doing nothing is the point: a view with a click listener is clickable, so the click ends
     * here.
     */
    override fun onClick(v: View) = Unit
}

/** "Done" on the register number submits. */
class RegisterEditorActionListener(private val fragment: RegisterFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
        // Returning false for other actions lets the system apply its default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.viewModel.submitRegistration()
        return true
    }
}

/** 18: a registration result from the core, handled on the main thread. */
class RegisterResultConsumer(private val fragment: RegisterFragment, private val kind: Int) : Consumer<RegistEvent> {
    override fun accept(event: RegistEvent) {
        fragment.viewModel.onRegistResult(event)
    }
}

/** The tutorial video for the focused field. */
class UiStateCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        RegisterVideoUpdater(fragment, value).update()
    }
}

/** While a registration runs the button is busy. */
class RegistStateCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<RegisterState> {
    override suspend fun emit(value: RegisterState) {
        val binding = fragment.binding ?: return
        // Example: RegistStarted with canSubmit true leaves the button disabled and labelled as in
        // progress, while any other state with canSubmit true enables it with the register label.
        val busy = value == RegistStarted
        binding.btnRegister.isEnabled = !busy && fragment.viewModel.canSubmit.value
        binding.btnRegister.text = fragment.getString(if (busy) R.string.msg_connection_progress else R.string.fragment_register_btn_register)
    }
}

/** A saved registration: after the ad, play opens with the new console (RegisterActivity's success path). */
class RegistEventsCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // When the fragment is hosted in any other activity, the saved registration is not acted
        // on here.
        val activity = fragment.activity as? RegisterActivity ?: return
        // The emitted value isn't read: any emission counts as success and leads to onRegistered
        // through showAdThen with the register_btn placement.
        fragment.showAdThen("register_btn") { activity.onRegistered() }
    }
}

/** Shows what went wrong with the last registration. */
class ErrorEventsCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Only the two named exceptions get messages of their own; every other value, including
        // other RegistException kinds, falls back to the connection-failed text.
        val message = when (value) {
            RegistException.InvalidInputException -> R.string.regist_error_invalid_input
            RegistException.ConnectionCancelException -> R.string.regist_error_canceled
            else -> R.string.regist_error_connection_failed
        }
        // Once the fragment is detached there is no context, and the message is dropped.
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(message), Toast.LENGTH_LONG).show()
    }
}

/** Keeps the fields in step with the form (the host can be set from the caller). */
class InputStateCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<RegisterFormState> {
    override suspend fun emit(value: RegisterFormState) {
        val binding = fragment.binding ?: return
        // Comparing the trimmed text means spaces around the typed host don't count as a change.
        // Writing only on a real difference keeps setText from resetting the cursor and from
        // firing InputTextWatcher again with the same value.
        if (binding.edtLayoutIp.text?.toString()?.trim() != value.host) binding.edtLayoutIp.setText(value.host)
    }
}

/**
 * After as many failed connections as the remote limit allows, the same-account alert (the console
 * must be signed in with this PSN account) is shown (RegisterSameAccountAction).
 */
class ConnectionStateCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The value isn't read, so every emission opens a new alert.
        Navigator.show(fragment, AlertSameAccountDialogFragment(), "AlertSameAccountDialogFragment")
    }
}

/** The register button is usable only with a complete form. */
class MessageEventsCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val binding = fragment.binding ?: return
        // The alpha follows only form completeness, so while a registration runs with a complete
        // form the button is disabled but stays fully opaque.
        binding.btnRegister.isEnabled = value && fragment.viewModel.registerState.value != RegistStarted
        binding.btnRegister.alpha = if (value) 1f else 0.5f
    }
}

/** Offline: the network error dialog. */
class NavigationEventsCollector(private val fragment: RegisterFragment, private val completion: Any?) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val activity = fragment.activity ?: return
        // Only NoNetwork is handled; any other value emitted here is ignored.
        if (value == RegisterNavigation.NoNetwork) {
            Navigator.showDialog(activity, AlertNetworkErrorDialogFragment(), "AlertNetworkErrorDialogFragment")
        }
    }
}
