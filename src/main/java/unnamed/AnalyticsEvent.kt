package unnamed

/**
 * An analytics event: its name and parameters, as the trackers hand them to Firebase Analytics.
 */
open class AnalyticsEvent(val eventType: String, val eventParam: Map<String, Any> = emptyMap())

/**
 * The app's screen and usage events (co.solvaza.psremote.common and friends): an event key with
 * its parameters.
 */
open class PopUpType(eventKey: String, params: Map<String, Any>) : AnalyticsEvent(eventKey, params)

/** Sends this event to the app's analytics. */
fun AnalyticsEvent.trackEvent() = AnalyticsTracker.track(this)
