/*
 * The three visibility states in ordinal order. Code that maps the numbers 0 to 2 breaks if the
 * entries are reordered.
 */
package unnamed

/**
 * Whether the app is on screen; the ordinals follow AppStateManager.appState (0 before the first
 * lifecycle event, 1 after ON_STOP, 2 after ON_START).
 */
enum class AppState {
    NONE,
    BACKGROUND,
    FOREGROUND,
}
