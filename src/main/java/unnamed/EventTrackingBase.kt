/*
 * Base for event-tracking classes that forward every TrackerExtensions member to a tracker
 * obtained from ModuleHolder, leaving subclasses to implement build. label and detail both start
 * as empty strings.
 */
package unnamed

abstract class EventTrackingBase : TrackerExtensions {

    @JvmField
    val tracker: TrackerExtensions = ModuleHolder.instance.components.trackerProvider().eventTracker()

    @JvmField
    var label = ""

    @JvmField
    var detail: Any? = ""

    abstract fun build(): Any

    // Extension members are forwarded with the tracker as dispatch receiver.
    final override fun TrackingEvent.enrichEvent(): TrackingEvent {
        return with(tracker) { this@enrichEvent.enrichEvent() }
    }

    final override fun reportEvent(event: TrackingEvent) {
        tracker.reportEvent(event)
    }

    final override fun recordFailure(type: String, location: String) {
        tracker.recordFailure(type, location)
    }

    final override fun EventPayload.adaptLog(): EventPayload {
        return with(tracker) { this@adaptLog.adaptLog() }
    }

    final override fun TrackingEvent.filterEvent(): TrackingEvent {
        return with(tracker) { this@filterEvent.filterEvent() }
    }

    final override fun TrackingEvent.sanitizeEvent(): TrackingEvent {
        return with(tracker) { this@sanitizeEvent.sanitizeEvent() }
    }

    final override fun EventContext.transformSpan(): EventContext {
        return with(tracker) { this@transformSpan.transformSpan() }
    }

    /**
     * Enriches and reports a CREATION_ERROR event, using "no message" when s is null. The
     * Exception thrown right after is caught here and its stack trace printed, so the method
     * returns normally and callers never see it.
     */
    fun reportCreationError(s: String?) {
        try {
            val event = TrackingEvent(
                EventType.CREATION_ERROR,
                s ?: "no message",
                "",
                ""
            )
            reportEvent(event.enrichEvent())
            throw Exception(s)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }
}
