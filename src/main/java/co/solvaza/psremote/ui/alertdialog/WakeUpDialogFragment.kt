/*
 * Shows how long a wake-up could take and, on OK, passes the connection mode from its arguments to
 * the host activity.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentWakeUpBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.ConnectionMode
import unnamed.RemoteConfig
import unnamed.StringIds
import unnamed.WakeUpListener

class WakeUpDialogFragment : BaseDialogFragment<FragmentWakeUpBinding>(FragmentWakeUpBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        // For example, 3000 ms and 10 checks give 3 times 10, which is 30 seconds. Whole-second
        // division drops remainders, so 2500 ms counts as 2.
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
            // Without a ConnectionMode under ARG_PLAY_MODE, or when the activity is not a
            // WakeUpListener, OK only dismisses.
            val playMode = arguments?.getSerializable("ARG_PLAY_MODE") as? ConnectionMode
            if (playMode != null) {
                (activity as? WakeUpListener)?.onWakeUpConfirmed(playMode)
            }
            dismissAllowingStateLoss()
        }
    }
}
