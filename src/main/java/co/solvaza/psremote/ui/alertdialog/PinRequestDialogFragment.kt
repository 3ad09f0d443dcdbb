/*
 * Asks for a PIN in a dialog that back presses and outside taps cannot close. Quit stops the
 * PlayViewModel and Reconnect hands it the typed PIN. The view model is activity-scoped, so the
 * dialog shares the host activity's instance.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.databinding.FragmentPinRequestBinding
import unnamed.DialogContract
import unnamed.PinTextWatcher
import co.solvaza.psremote.ui.play.PlayViewModel

class PinRequestDialogFragment : Hilt_PinRequestDialogFragment<FragmentPinRequestBinding>(), DialogContract {

    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false

        binding?.apply {
            pinInputLayout.editText?.addTextChangedListener(
                PinTextWatcher(this, 1)
            )

            txtQuit.setOnClickListener {
                viewModel.stop()
            }

            btnReconnect.setOnClickListener {
                // The entered PIN goes to the session before dismissing, even when it is empty.
                viewModel.setLoginPin(pinInputLayout.editText?.text.toString())
                dismiss()
            }
        }
    }

    /**
     * Replaces this instance with a fresh one. The removal is committed asynchronously, while
     * showNow adds the new dialog at once under the class-name tag. Nothing happens without an
     * activity.
     */
    override fun showDialog() {
        this.activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction().remove(this).commit()

            PinRequestDialogFragment().showNow(
                fragmentManager, this::class.java.simpleName
            )
        }
    }

    val viewModel: PlayViewModel by activityViewModels()
}
