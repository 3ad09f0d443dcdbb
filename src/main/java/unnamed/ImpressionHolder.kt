/*
 * Pairs an optional click callback with an optional impression error.
 */
package unnamed

data class ImpressionHolder(
    val impression: ClickCallback?,
    val error: ImpressionError?,
)
