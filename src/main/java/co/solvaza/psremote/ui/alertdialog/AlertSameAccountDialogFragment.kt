/*
 * Shows a yes/no dialog that can't be cancelled. txtNo and btnYes both get a
 * SameAccountClickHandler, told apart only by the codes 0 and 1, so the user must pick one to
 * leave it.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentAlertSameAccountBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.SameAccountClickHandler

class AlertSameAccountDialogFragment :
    BaseDialogFragment<FragmentAlertSameAccountBinding>(FragmentAlertSameAccountBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            txtNo.setOnClickListener(SameAccountClickHandler(this@AlertSameAccountDialogFragment, 0))
            btnYes.setOnClickListener(SameAccountClickHandler(this@AlertSameAccountDialogFragment, 1))
        }
    }

}
