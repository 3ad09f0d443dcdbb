package unnamed

/** The direct store state reported by the vulcan_ds_iap_status event (AnalyticsEvent2). */
enum class DirectStoreStatus

/** The remote config state reported by the vulcan_ds_iap_status event. */
enum class ConfigStatus { NONE }

/** How a purchase was verified, for the vulcan_verify_purchase_fail event. */
enum class VerifyTypes { VERIFY_BY_TOKEN, VERIFY_BY_API }

/** The outcome of a stream reconnect, for the reconnect event. */
enum class ReconnectStatus(val status: String)
