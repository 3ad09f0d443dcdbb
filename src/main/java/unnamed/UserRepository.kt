/*
 * Reads the signed-in account from the preferences returned by BrowserUtils.getPreferences,
 * parsing the CURRENT_USER JSON with BrowserUtils.getGson.
 */
package unnamed

import android.content.Context
import co.solvaza.psremote.common.UserAccount

/**
 * The signed-in PSN account, stored as JSON under CURRENT_USER by the sign-in.
 */
class UserRepository(private val context: Context) {
    /**
     * The value is not cached: every read parses the stored JSON again, so it reflects the latest
     * sign-in or sign-out.
     */
    val currentUser: UserAccount?
        get() = readCurrentUser(context)

    fun getAccount(): UserAccount? = currentUser

    companion object {
        /** Null when nobody is signed in or the stored value can't be read. */
        @JvmStatic
        fun readCurrentUser(context: Context): UserAccount? {
            val json = BrowserUtils.getPreferences(context).getString("CURRENT_USER", null)
            if (json.isNullOrEmpty()) return null
            return try {
                BrowserUtils.getGson().fromJson(json, UserAccount::class.java)
            } catch (e: Exception) {
                BrowserUtils.recordException(e)
                null
            }
        }
    }
}
