/*
 * Wraps a ConfigErrorType and its message in an exception and translates the type into the
 * matching AdErrorCode.
 */
package unnamed

class ConfigError2(
    val type: ConfigErrorType,
    errorDesc: String
) : Exception(errorDesc) {

    val description: String = errorDesc

    /**
     * The four listed types map one to one, and every other type falls through to
     * AdErrorCode.INTERNAL.
     */
    fun toAdErrorCode(): AdErrorCode {
        return when (type) {
            ConfigErrorType.INTERNET_UNAVAILABLE -> AdErrorCode.INTERNET_UNAVAILABLE
            ConfigErrorType.HTTP_NOT_FOUND -> AdErrorCode.NO_AD_FOUND
            ConfigErrorType.INVALID_RESPONSE -> AdErrorCode.INVALID_RESPONSE
            ConfigErrorType.NETWORK_FAILURE -> AdErrorCode.NETWORK_FAILURE
            else -> AdErrorCode.INTERNAL
        }
    }
}
