/*
 * Runs a one-second countdown that either shows minutes and seconds on the home screen or passes
 * them to a listener; mode picks the branch in both callbacks, and target must match it
 * (HomeActivity for 0, CountdownController otherwise) or the cast throws.
 */
package unnamed

import android.os.CountDownTimer
import android.view.View
import co.solvaza.psremote.ui.home.HomeActivity

// mode 0 drives the home screen gift timer; any other mode forwards to a CountdownController's listener
open class HomeCountdownTimer(duration: Long, val target: Any, val mode: Int) : CountDownTimer(duration, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                // Integer division floors to whole seconds, e.g. 125999 ms gives 125 s, so min 2
                // and sec 5, shown as "02 : 05".
                val min = millisUntilFinished / 1000 / 60
                val sec = millisUntilFinished / 1000 % 60
                val time = String.format("%02d : %02d", min, sec)
                (target as HomeActivity).viewBinding.txtTimer.text = time
            }
            else -> {
                val min = millisUntilFinished / 1000 / 60
                val sec = millisUntilFinished / 1000 % 60
                // No separator here, so the same 125999 ms becomes "0205".
                val time = String.format("%02d%02d", min, sec)
                (target as CountdownController).countdownListener?.onTick(time)
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                // Besides zeroing the text, hides the gift block once time runs out.
                val binding = (target as HomeActivity).viewBinding
                binding.txtTimer.text = "00 : 00"
                binding.linearGiftLucky.visibility = View.GONE
            }
            else -> {
                (target as CountdownController).countdownListener?.onFinish()
            }
        }
    }
}

/** A screen whose countdown (mode other than 0) reports to a listener. */
interface CountdownController {
    /**
     * When null, ticks and finish are silently dropped.
     */
    val countdownListener: CountdownListener?
}

interface CountdownListener {
    fun onTick(time: String)
    fun onFinish()
}
