package unnamed

/**
 * Logged when the re-engagement worker posts its notification number [showCount] (1-based).
 */
data class ShowReengageEvent(val showCount: Int) : PopUpType(
    eventKey = "show_reengage_notification",
    params = mapOf("show_count" to showCount.toString()),
)
