/*
 * Shared state for the whole process: the current console and the play modes. The fields are
 * volatile, so a write on one thread is seen by readers on other threads.
 */
package unnamed

/**
 * The console the app is working with now and the play mode chosen for it. Set when a console is
 * registered or found again (DiscoveryAddEvent), read by Home, the wake-up poll and play.
 */
object AppPreferencesHolder {
    /**
     * Lets Java callers write AppPreferencesHolder.getInstance(), which returns this same object.
     */
    @JvmStatic
    val instance: AppPreferencesHolder get() = this

    /** The mode last asked for on Home (kept even when a sign-in or error comes first). */
    @Volatile
    var playMode: ConnectionMode? = null

    /** The mode that play is opened with. */
    @Volatile
    var connectionMode: ConnectionMode? = null

    /** The current registered console, or null when there is none. */
    @Volatile
    var connectInfoSource: ConnectInfoSource? = null

    /**
     * currentSource, currentSession and activeSettings all read the same connectInfoSource field,
     * so setting it changes what all three return.
     */
    fun currentSource(): ConnectInfoSource? = connectInfoSource

    fun setCurrentSource(source: ConnectInfoSource?) {
        connectInfoSource = source
    }

    /** The console a session would be opened with; null without a registered console. */
    fun currentSession(): ConnectInfoSource? = connectInfoSource

    fun activeSettings(): ConnectInfoSource? = connectInfoSource
}
