package unnamed

import com.vungle.ads.internal.protos.Sdk

/**
 *
 *
 * This class is used to record the duration of any event.
 * Call markStart() when the event starts.
 * Call markEnd() when the event is finished.
 * To get the time interval in milliseconds, call getValue()
 * The output data type of this class is Long.
 *
 */
open class DurationTimer(metricType: Sdk.SDKMetric.b) : MetricRecord(metricType) {

    /**
     * Gives whole milliseconds between the nanoTime marks, truncated. For example, marks at
     * 5,000,000 and 12,999,999 ns give 12. With no marks at all the result is 0.
     */
    private fun calculateIntervalDuration(): Long {
        val currentTime = getCurrentTime()
        // a missing mark counts as "now"
        return ((valueSecond ?: currentTime) - (valueFirst ?: currentTime)) / 1000000
    }

    private fun getCurrentTime(): Long {
        return System.nanoTime()
    }

    override fun getValue(): Long {
        return calculateIntervalDuration()
    }

    open fun markEnd() {
        valueSecond = getCurrentTime()
    }

    open fun markStart() {
        valueFirst = getCurrentTime()
    }

}
