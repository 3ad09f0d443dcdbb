/*
 * Works out the offer's remaining time from the stored first-start time and reports it at once,
 * then on every one-second tick, and finally as zero when the timer finishes. Each start cancels
 * any running timer first, so only one countdown ever reports to countdownListener.
 */
package unnamed

import android.os.CountDownTimer

/**
 * The time-limited offer of the day-0 and day-1 stores: a countdown that runs from the app's
 * first start and reports the time left as four digits "mmss".
 */
class DeviceStore(val appPreferences: AppPreferences) {

    var countdownListener: ((String) -> Unit)? = null

    private var timer: CountDownTimer? = null

    /** Starts the countdown of an offer lasting [timeInSeconds] from the first start. */
    fun startCountdown(timeInSeconds: Long) {
        cancelCountdown()
        val elapsed = System.currentTimeMillis() - appPreferences.getAppStartTime()
        // Worked example: a 3600 s offer checked 600000 ms after the first start leaves 3000000
        // ms, shown as "5000". After the end, the value stays at 0 and shows "0000".
        val left = (timeInSeconds * 1000 - elapsed).coerceAtLeast(0L)
        countdownListener?.invoke(format(left))
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownListener?.invoke(format(millisUntilFinished))
            }

            override fun onFinish() {
                countdownListener?.invoke(format(0L))
            }
        }.start()
    }

    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    // 125 s gives "0205"; minutes past 99 show as 99.
    private fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d%02d", (seconds / 60).coerceAtMost(99), seconds % 60)
    }
}
