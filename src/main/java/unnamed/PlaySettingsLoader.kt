/*
 * Reads orientation lock, controller visibility and LED bar settings from preferences and emits
 * each into the repository's flows, suspending on each emit. Only remote connections honour the
 * stored orientation and controller values; other modes emit fixed defaults.
 */
package unnamed

/**
 * Loads play-screen settings from SharedPreferences into the flows of [StreamViewModel].
 */
class PlaySettingsLoader(val repository: StreamViewModel) {

    suspend fun load() {
        // ORIENTATION_LOCK — read from prefs in remote mode, otherwise locked to landscape
        if (repository.connectionMode == ConnectionMode.Remote) {
            // A missing key yields LOCK_LANDSCAPE, while a stored but unrecognised string such as
            // "FOO" maps to AUTO_ROTATE, so the two fallbacks differ.
            val mode = BrowserUtils.preferences(repository.analytics.context)
                .getString("PLAY_SETTING_ORIENTATION_LOCK_MODE", "LOCK_LANDSCAPE")
                ?.let { str ->
                    when (str) {
                        "AUTO_ROTATE"   -> OrientationMode.AUTO_ROTATE
                        "LOCK_PORTRAIT" -> OrientationMode.LOCK_PORTRAIT
                        "LOCK_LANDSCAPE"-> OrientationMode.LOCK_LANDSCAPE
                        else            -> OrientationMode.AUTO_ROTATE
                    }
                } ?: OrientationMode.LOCK_LANDSCAPE
            repository.orientationLock.emit(mode)
            repository.alwaysShowController.emit(
                BrowserUtils.preferences(repository.analytics.context)
                    .getBoolean("PLAY_SETTING_ALWAYS_SHOW_CONTROLLER", true)
            )
        } else {
            repository.orientationLock.emit(OrientationMode.LOCK_LANDSCAPE)
            repository.alwaysShowController.emit(true)
        }

        // Runs for every connection mode, after the orientation and controller emits.
        repository.showLedBar.emit(
            BrowserUtils.preferences(repository.analytics.context)
                .getBoolean("PLAY_SETTING_SHOW_LED_BAR", true)
        )
    }
}
