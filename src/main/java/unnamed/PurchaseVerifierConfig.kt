/*
 * Settings for purchase verification: base URL, retries, backoff start and multiplier, timeout and
 * package name.
 */
package unnamed

data class PurchaseVerifierConfig(
    val baseUrl: String,
    val retryCount: Int = 2,
    val initialBackoffMillis: Long = 1_000L,
    val backoffFactor: Double = 2.0,
    val timeoutSeconds: Long = 10,
    val packageName: String = "",
)
