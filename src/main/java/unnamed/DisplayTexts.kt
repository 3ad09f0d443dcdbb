/*
 * Turns a null label into an empty string, so views never receive null text.
 */
package unnamed

/** Text for a label that may have no value: empty instead of null. */
object DisplayTexts {
    @JvmStatic
    fun of(text: CharSequence?): CharSequence = text ?: ""
}
