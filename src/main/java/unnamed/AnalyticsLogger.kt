/*
 * Writes single values into the shared preferences from BrowserUtils, choosing the typed setter
 * from the value's runtime type. Any other type is stored as Gson JSON text, and each save opens
 * its own editor.
 */
package unnamed

import android.content.Context

/**
 * The app's key/value store over its shared preferences (the ones [BrowserUtils.getPreferences]
 * opens). Values are stored by their type; null removes the key.
 */
open class AnalyticsLogger(val context: Context) {

    /** Set once the remote config has been fetched at least once. */
    val configFetchedKey = "CONFIG_FETCHED"

    fun save(value: Any?, key: String) {
        val editor = BrowserUtils.getPreferences(context).edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, BrowserUtils.getGson().toJson(value))
        }
        // apply writes to disk in the background, so save returns before the value is persisted,
        // though later reads in this process already see it.
        editor.apply()
    }
}
