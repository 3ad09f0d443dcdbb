/*
 * Maps a chosen FPS setting string id to an FpsOption and saves its value under the preferences
 * FPS key; any other id saves nothing.
 */
package unnamed

import co.solvaza.psremote.R

suspend fun applyFpsSetting(
    settingId: Int,
    state: SettingsOwner,
) {
    val value = when (settingId) {
        R.string.streaming_setting_fps_30 -> FpsOption.FPS_30
        R.string.streaming_setting_fps_60 -> FpsOption.FPS_60
        else -> null
    }
    if (value != null) {
        val preferences = state.preferences
        val key = preferences.context.resources.getString(R.string.preferences_fps_key)
        preferences.save(value.value, key)
    }
}
