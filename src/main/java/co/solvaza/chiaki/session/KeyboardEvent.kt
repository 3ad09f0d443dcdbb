/*
 * Keyboard events: an open event carrying a text string, and one shared close object.
 */
package co.solvaza.chiaki.session

sealed class KeyboardEvent {
    data class KeyboardOpenEvent(
        val textStr: String,
    ) : KeyboardEvent()

    object KeyboardCloseEvent : KeyboardEvent()
}
