/*
 * Builds a ds_item_click event from item name and condition; extraInfo keys override both on
 * collision.
 */
package unnamed

data class DsItemClickEvent(
    @JvmField val itemName: String,
    @JvmField val dsCondition: String,
    @JvmField val extraInfo: Map<String, Any>
) : AnalyticsEvent(
    "ds_item_click",
    mapOf("item_name" to itemName, "ds_condition" to dsCondition).plus(extraInfo)
)
