/*
 * Bundles one event's data with a list of feature event trackers.
 */
package unnamed

data class EventProcessingRequest(
    val eventData: EventData,
    val pendingTrackers: List<FeatureEventTracker>
)
