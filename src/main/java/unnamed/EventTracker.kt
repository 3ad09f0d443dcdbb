package unnamed

/**
 * Analytics entry of the play, store and sign-in screens: events go to AnalyticsTracker.
 */
object EventTracker {
    @JvmStatic
    fun currentScreen(): String = AnalyticsTracker.currentScreen

    @JvmStatic
    fun log(event: AnalyticsEvent) = AnalyticsTracker.track(event)

    @JvmStatic
    fun track(event: AnalyticsEvent) = AnalyticsTracker.track(event)

    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = AnalyticsTracker.track(event)
}
