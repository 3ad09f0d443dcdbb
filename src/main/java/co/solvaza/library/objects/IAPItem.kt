package co.solvaza.library.objects

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One product entry of the remote "iapItemConfigs" list: the product id and how it is shown.
 */
@Keep
data class IAPItem(
    val item: String,
    val title: String? = null,
    val format: String? = null,
    val isPromoted: Boolean = false
) {
    companion object {
        // Parses a JSON array of IAP items; bad or empty input gives an empty list
        fun parseList(json: String): List<IAPItem> {
            return try {
                Gson().fromJson<List<IAPItem>>(json, object : TypeToken<List<IAPItem>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
