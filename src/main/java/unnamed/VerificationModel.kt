/*
 * An immutable value holding three strings: url, vendor and params.
 */
package unnamed

data class VerificationModel(
    val url: String,
    val vendor: String,
    val params: String
)
