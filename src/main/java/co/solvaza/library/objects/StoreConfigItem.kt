package co.solvaza.library.objects

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
data class StoreConfigItem(
    val name: String,
    val items: List<String>,
    val type: String,
    var promoted: String? = null
) {
    companion object {
        const val TYPE_DIRECT_STORE = "direct"
        const val TYPE_STORE = "store"

        // Parses a JSON array of store configs, falling back to an empty list
        fun parseList(json: String): List<StoreConfigItem> {
            // Gson returns null for empty or "null" input; that and any parse exception both give
            // an empty list, so callers never get null.
            return try {
                Gson().fromJson<List<StoreConfigItem>>(json, object : TypeToken<List<StoreConfigItem>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        // The store of type TYPE_STORE in a JSON array of store configs, or null
        fun parse(json: String): StoreConfigItem? = parseList(json).firstOrNull { it.type == TYPE_STORE }
    }
}
