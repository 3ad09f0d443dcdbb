package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentWakeUpBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.RemoteConfig
import unnamed.StringIds

class WakeUpDialogFragment : BaseDialogFragment<FragmentWakeUpBinding>(FragmentWakeUpBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        // Example: 2500 ms and 4 checks gives 2 × 4 = 8, because integer division drops the half
        // second. A non-numeric interval throws NumberFormatException.
        binding?.apply {
            // Longest wait in seconds: check interval (ms) in whole seconds times the number of checks
            txtFooter.text = getString(
                StringIds.could_take_up_to_seconds_format, (
                    RemoteConfig.checkWakeUpIntervalSecondMs.second.toString().toLong() / 1000 *
                        (RemoteConfig.maxCheckWakeUpCount.second as Number).toInt()
                    ).toInt()
            )
        }
        binding?.btnOk?.setOnClickListener {
            dismiss()
        }
    }
}
