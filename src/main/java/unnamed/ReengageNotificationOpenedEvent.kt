package unnamed

/** The user opened the app from a re-engagement notification. */
object ReengageNotificationOpenedEvent : AnalyticsEvent("reengage_notification_opened")
