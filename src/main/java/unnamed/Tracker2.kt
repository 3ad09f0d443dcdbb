/*
 * Forwards each event unchanged to AnalyticsTracker.track. getGameName returns the stored name,
 * which is empty by default.
 */
package unnamed

/**
 * Analytics entry of the console and notification code: events go to AnalyticsTracker.
 */
object Tracker2 {
    /** The game being streamed, for event parameters; nothing reports one yet. */
    private var gameName: String = ""

    @JvmStatic
    fun track(event: AnalyticsEvent) = AnalyticsTracker.track(event)

    @JvmStatic
    fun getGameName(): String = gameName
}
