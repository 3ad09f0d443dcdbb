/*
 * Builds a DismissRule from optional JSON, with an empty url by default.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

object DismissActionParser {
    @JvmStatic
    fun parseDismissAction(action: JSONObject?): DismissRule {
        val newUrl = action?.optString("url", "") ?: ""
        val dismiss = try {
            // A missing or unconvertible shouldDismiss throws and yields null, as does a null
            // action.
            action?.getBoolean("shouldDismiss")
        } catch (e: JSONException) {
            null
        }
        return DismissRule(newUrl, dismiss)
    }
}
