/*
 * Builds analytics events for the base event type. Each constructor fixes one event name and turns
 * its arguments into a map of string parameters, which it hands to the base constructor. The
 * integer-key constructor reaches the base through the name-and-map constructor.
 */
package unnamed

import java.util.Locale

class AnalyticsEvent2 : AnalyticsEvent {

    /**
     * The enum values are lowercased with Locale.ROOT, so the text does not depend on the device
     * locale. The config_status parameter is always the lowercased name of ConfigStatus.NONE.
     */
    constructor(
        configItem: Int,
        configDetailItem: Int,
        showItem: Int,
        serverItem: Int,
        storeStatus: DirectStoreStatus,
        dsCondition: String
    ) : super(
        "vulcan_ds_iap_status",
        mapOf(
            "config_item" to configItem.toString(),
            "config_detail_item" to configDetailItem.toString(),
            "show_item" to showItem.toString(),
            "server_item" to serverItem.toString(),
            "config_status" to ConfigStatus.NONE.name.lowercase(Locale.ROOT),
            "direct_store_status" to storeStatus.name.lowercase(Locale.ROOT),
            "ds_condition" to dsCondition
        )
    )

    /**
     * The flag is sent as the text "true" or "false".
     */
    constructor(isConnectionEstablished: Boolean) : super(
        "open_first_ds_with_correct_remote_config",
        mapOf("is_remote_config_loaded" to isConnectionEstablished.toString())
    )

    // Key 13 gives the verify-by-token failure event, any other key the ad revenue event.
    constructor(key: Int) : this(
        if (key == 13) "vulcan_verify_purchase_fail" else "ad_revenue",
        if (key == 13) {
            // This gives the same parameters as the VerifyTypes constructor called with
            // VERIFY_BY_TOKEN and false.
            mapOf("type" to VerifyTypes.VERIFY_BY_TOKEN.name, "error" to false.toString())
        } else {
            // An ad_revenue event built this way carries no parameters.
            emptyMap()
        }
    )

    // The error text is cut to its first 100 characters.
    constructor(type: String, error: String) : super(
        "billing_flow",
        mapOf("type" to type, "error" to if (error.length > 100) error.substring(0, 100) else error)
    )

    /**
     * The type keeps its enum name unchanged, with no lowercasing, and the error flag becomes
     * "true" or "false".
     */
    constructor(type: VerifyTypes, error: Boolean) : super(
        "vulcan_verify_purchase_fail",
        mapOf("type" to type.name, "error" to error.toString())
    )

    constructor(version: String) : super(
        "vulcan_by_mod",
        mapOf("version" to version)
    )

    /**
     * The parameter value is the status property, not the enum name.
     */
    constructor(reconnectStatus: ReconnectStatus) : super(
        "reconnect",
        mapOf("reconnect_status" to reconnectStatus.status)
    )

    /**
     * Name and parameters pass through unchanged, and the integer-key constructor delegates here.
     */
    constructor(name: String, params: Map<String, String>) : super(name, params)
}
