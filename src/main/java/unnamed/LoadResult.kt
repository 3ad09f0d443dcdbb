/*
 * Bundles a request with an optional ad unit, an error, and two timings defaulting to 0.
 */
package unnamed

data class LoadResult(
    val appRequest: AppRequest,
    val adUnit: ScriptEnvironment? = null,
    val error: ConfigError2?,
    val requestResponseCodeNs: Long = 0L,
    val readDataNs: Long = 0L
)
