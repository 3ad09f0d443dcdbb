/*
 * Holds the SharedPreferences instance given at construction.
 */
package unnamed

import android.content.SharedPreferences

class PreferencesHolder(
		val defaultSharedPreferences: SharedPreferences
)
