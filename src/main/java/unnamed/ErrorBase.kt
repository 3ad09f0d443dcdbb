/*
 * Wraps a reason code and a message as an exception that can also carry an optional log entry, and
 * passes all three to ErrorLogger. Callers set the entry with setLogEntry, then call logError or
 * logErrorNoReturnValue; setLogEntry and logError return the same instance for chaining.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk.SDKError

abstract class ErrorBase(
    private val loggableReason: SDKError.b,
    val errorMessage: String
) : Exception(errorMessage) {

    /**
     * Computed once from the reason, at construction.
     */
    val code: Int = loggableReason.getNumber()
    private var logEntry: LogEntry? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class must match, so two different subclasses with the same reason and
        // message are never equal.
        if (other?.javaClass != javaClass) {
            return false
        }

        if (loggableReason != (other as ErrorBase).loggableReason) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }

        // logEntry is mutable, so equals and hashCode change after setLogEntry; an error placed in
        // a hash set before that call may no longer be found.
        return logEntry == other.logEntry
    }

    override fun getLocalizedMessage(): String? {
        return errorMessage
    }

    override fun hashCode(): Int {
        val result3 = loggableReason.hashCode() * 31
        val result2 = (result3 + errorMessage.hashCode()) * 31
        val logEntry1 = logEntry
        val result1 = result2 + (logEntry1?.hashCode() ?: 0)

        return result1
    }

    internal fun logError(): ErrorBase {
        logErrorNoReturnValue()
        return this
    }

    internal fun logErrorNoReturnValue() {
        val transitionSpecImpl = loggableReason
        val transitionSpecImpl3 = errorMessage
        val map = logEntry
        ErrorLogger.logError(
            transitionSpecImpl,
            transitionSpecImpl3,
            map,
        )
    }

    internal fun setLogEntry(map: LogEntry?): ErrorBase {
        logEntry = map
        return this
    }
}
