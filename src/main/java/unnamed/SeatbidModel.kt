/*
 * A data class pairing a seat string with an untyped bid list; equality compares both fields.
 */
package unnamed

internal data class SeatbidModel(
    val seat: String, val bidList: List<Any?>
)
