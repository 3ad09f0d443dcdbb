/*
 * Tells the touch-control screen either to hide the controls or to toggle the bottom bar, through
 * one shared isReveal flag.
 */
package co.solvaza.psremote.ui.touchcontrols

/**
 * Changes of the touch controls' visibility: [IsRevealed] hides (true) or shows the controls to
 * reveal the stream; [BottomBar] opens or closes the bottom bar.
 */
sealed class RevealState {
    abstract val isReveal: Boolean

    data class IsRevealed(override val isReveal: Boolean = false) : RevealState()

    data class BottomBar(val open: Boolean) : RevealState() {
        /**
         * A bottom-bar change never reveals the stream.
         */
        override val isReveal get() = false
    }
}
