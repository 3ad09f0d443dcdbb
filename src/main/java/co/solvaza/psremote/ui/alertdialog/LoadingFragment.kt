/*
 * A dialog with isCancelable turned off, so back presses and outside taps cannot close it; only
 * code that dismisses it ends the spinner.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentLoadingBinding
import co.solvaza.psremote.ui.BaseDialogFragment

/** A spinner shown while Home waits (waking a console); closed by HomeActivity.stopLoadingFragment. */
class LoadingFragment :
    BaseDialogFragment<FragmentLoadingBinding>(FragmentLoadingBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
    }
}
