/*
 * Shows a sign-in-required notice whose OK and Cancel buttons both just dismiss it, so neither
 * reports a choice back to the caller.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentSigninRequiredBinding
import co.solvaza.psremote.ui.BaseDialogFragment

class SignInRequiredDialogFragment :
    BaseDialogFragment<FragmentSigninRequiredBinding>(FragmentSigninRequiredBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.btnOk?.setOnClickListener {
            dismiss()
        }

        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }
}
