/*
 * Shows a network error dialog that can't be cancelled, so back presses and outside taps don't
 * close it; its only button, btnOk, gets a ClickHandler with code 0.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentAlertNetworkErrorBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.ClickHandler

class AlertNetworkErrorDialogFragment :
    BaseDialogFragment<FragmentAlertNetworkErrorBinding>(FragmentAlertNetworkErrorBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            btnOk.setOnClickListener(ClickHandler(this@AlertNetworkErrorDialogFragment, 0))
        }
    }
}
