/*
 * A one-method callback that the asking code invokes only when the user says yes.
 */
package unnamed

/** A screen that acts once the user confirms a question it asked (e.g. logout). */
interface ConfirmListener {
    fun onConfirm()
}
