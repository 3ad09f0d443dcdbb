/*
 * Watches a PIN field's text. For kind 1 it enables the reconnect button only while the field
 * holds exactly four digits. Other kinds never touch the button.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import co.solvaza.psremote.databinding.FragmentPinRequestBinding

/**
 * Watches a PIN field; [kind] 1 is the login-PIN dialog, whose reconnect button is enabled only
 * for a complete 4-digit PIN.
 */
class PinTextWatcher(val binding: FragmentPinRequestBinding, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> {
                val pin = s?.toString().orEmpty()
                // For example, "123" or "12a4" disables the button and "1234" enables it. Null
                // text counts as empty.
                binding.btnReconnect.isEnabled = pin.length == LOGIN_PIN_LENGTH && pin.all { it.isDigit() }
            }
        }
    }

    companion object {
        const val LOGIN_PIN_LENGTH = 4
    }
}
