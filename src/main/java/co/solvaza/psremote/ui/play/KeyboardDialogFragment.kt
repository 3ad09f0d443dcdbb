/*
 * Every way of closing the dialog ends in onDismiss. onDismiss rejects the text unless a submit or
 * a close from the console cleared rejectKeyboardOnDismiss first, and it always tells the view
 * model that the dialog is gone.
 */
package co.solvaza.psremote.ui.play

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.databinding.FragmentKeyboardBinding
import co.solvaza.psremote.ui.BaseDialogFragment

/**
 * The console's on-screen keyboard as a text field: each edit is sent to the session, send
 * submits the text, and closing the dialog any other way rejects it.
 */
class KeyboardDialogFragment : BaseDialogFragment<FragmentKeyboardBinding>(FragmentKeyboardBinding::class.java) {

    private val viewModel: PlayViewModel by activityViewModels()

    /** Cleared when the text has been submitted, so the dismissal does not reject it. */
    var rejectKeyboardOnDismiss = true

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            // A missing argument opens an empty field, and the caret then moves to the end of the
            // text.
            edtContent.setText(arguments?.getString(ARG_TEXT_STR).orEmpty())
            edtContent.setSelection(edtContent.text.length)
            edtContent.doAfterTextChanged {
                // The whole current text is sent on each change, not just the edit; with no
                // session, the edit stays local.
                viewModel.streamSession?.session?.setKeyboardText(it?.toString().orEmpty())
            }
            imgSend.setOnClickListener {
                viewModel.streamSession?.session?.let { session ->
                    session.setKeyboardText(edtContent.text.toString())
                    session.submitKeyboard()
                }
                // Cleared before dismissing so that onDismiss sees it during the dismissal.
                rejectKeyboardOnDismiss = false
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (rejectKeyboardOnDismiss) {
            viewModel.streamSession?.session?.rejectKeyboard()
        }
        // Runs whether or not the text was rejected.
        viewModel.dismissKeyboardDialog()
    }

    companion object {
        const val ARG_TEXT_STR = "ARG_TEXT_STR"
    }
}
