/*
 * Home screen event that carries the chosen connection mode.
 */
package unnamed

data class GoToMode(
    val playMode: ConnectionMode
) : HomeUiEvent()
