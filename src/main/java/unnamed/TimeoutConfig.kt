/*
 * Gives a four-second timeout on the main thread and Long.MAX_VALUE on any other thread.
 */
package unnamed

import java.util.concurrent.TimeUnit

class TimeoutConfig {
    companion object {
        private val OPERATION_TIMEOUT = TimeUnit.SECONDS.toMillis(4L)
    }

    fun getTimeout(): Long {
        return if (MainThreadChecker.isMainThread()) {
            OPERATION_TIMEOUT
        } else {
            Long.MAX_VALUE
        }
    }
}
