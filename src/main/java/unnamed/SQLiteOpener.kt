/*
 * Reads and clears the signed-in account, stored as JSON in the app's preferences, and turns
 * objects into JSON with the shared Gson. Both account methods need preferences to be set first;
 * while it is null they return null or do nothing.
 */
package unnamed

import co.solvaza.psremote.common.UserAccount

/**
 * The user repository: the sign-in service and the preferences the signed-in account is kept in
 * (as JSON under CURRENT_USER). Built by the component holder with both fields set.
 */
class SQLiteOpener {
    var psnLoginService: PsnLoginService? = null
    var preferences: AppPreferences? = null

    /** The sign-in service, as PsnLoginAction reads it. */
    val primary: Any? get() = psnLoginService

    /** The preferences, as PsnLoginAction reads them. */
    val secondary: Any? get() = preferences

    /** The signed-in account, or null when nobody is signed in (or the stored JSON is unreadable). */
    fun getCurrentUser(): UserAccount? {
        val prefs = preferences ?: return null
        val json = BrowserUtils.getPreferences(prefs.application).getString(CURRENT_USER, null)
        // A missing or empty value means nobody is signed in.
        if (json.isNullOrEmpty()) return null
        return try {
            BrowserUtils.getGson().fromJson(json, UserAccount::class.java)
        } catch (e: Exception) {
            // JSON that can't be parsed is treated as signed out rather than thrown.
            null
        }
    }

    /** The signed-in account, as the register request reads it. */
    fun getAccount(): UserAccount? = getCurrentUser()

    /** Forgets the signed-in account. */
    fun logout() {
        val prefs = preferences ?: return
        BrowserUtils.getPreferences(prefs.application).edit().remove(CURRENT_USER).apply()
    }

    companion object {
        const val CURRENT_USER = "CURRENT_USER"
    }
}

/** This object as JSON, or null when it can't be written. */
fun Any.toJsonOrNull(): String? = try {
    // Any exception from Gson turns into null.
    BrowserUtils.getGson().toJson(this)
} catch (e: Exception) {
    null
}
