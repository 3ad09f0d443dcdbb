/*
 * Reads app settings from the preferences store returned by BrowserUtils.getPreferences(context),
 * reading again on every access with no caching. Frame rate, resolution and codec are stored as
 * strings and matched to their enum entries by value. A missing or unknown string falls back to
 * the companion defaults. videoProfile combines those three into a ConnectVideoProfile preset and
 * may override its bitrate with a stored, clamped value. Flags and timestamps are simple lookups
 * with fixed defaults, and two of them never throw to their callers.
 */
package unnamed

import android.app.Application
import co.solvaza.chiaki.ConnectVideoProfile

class AppPreferences(
    val application: Application,
) : AnalyticsLogger(application) {

    val dsAtLaunchKey = "DS_AT_LAUNCH"

    /**
     * Keys read by isDsShownD0 and isDsShownD1, which both report false until a true value is
     * stored.
     */
    val showDsD0Key = "IS_SHOW_DS_D0"
    val showDsD1Key = "IS_SHOW_DS_D1"

    /**
     * Read by getAppStartTime, while firstOpenTimeKey is read by getFirstOpenTime.
     */
    val keyAppStartTime = "PREF_TIME_START"
    val firstOpenTimeKey = "PREF_TIME_FIRST_OPEN"
    val retentionLoggedKey = "PREF_TIME_RETENTION_LOGGED"

    companion object {
        @JvmField val defaultResolution = ResolutionOption.RES_720P
        @JvmField val defaultFps = FpsOption.FPS_60
        @JvmField val defaultCodec = CodecOption.CODEC_H265
    }

    /**
     * Any exception while reading gives false, the same result as a missing key.
     */
    val isFreeVersion: Boolean
        get() = try {
            val preferences = BrowserUtils.getPreferences(context)
            preferences.getBoolean("APP_FREE_VERSION", false)
        } catch (e: Exception) {
            false
        }

    /**
     * Defaults to true both when the key is absent and on an exception, so the keyboard stays on
     * unless it is explicitly turned off.
     */
    val isKeyboardEnabled: Boolean
        get() = try {
            val preferences = BrowserUtils.getPreferences(context)
            preferences.getBoolean("ENABLE_KEYBOARD", true)
        } catch (e: Exception) {
            true
        }

    /**
     * Returns the user's preferred FPS setting, or [defaultFps] if none is set.
     */
    val fpsSetting: FpsOption
        get() {
            // The preference key is a string resource rather than a literal, so settings screens
            // and this getter must share it.
            val fpsKey = application.resources.getString(StringIds.preferences_fps_key)
            val value = BrowserUtils.getPreferences(context)
                .getString(fpsKey, defaultFps.value) ?: defaultFps.value
            // A stored value that matches no FpsOption.value, such as a stale option, resolves to
            // FPS_60.
            return FpsOption.entries.find { it.value == value } ?: defaultFps
        }

    /**
     * Returns the user's preferred resolution, or [defaultResolution] if none is set.
     */
    val resolutionSetting: ResolutionOption
        get() {
            val resolutionKey = application.resources.getString(StringIds.preferences_resolution_key)
            val value = BrowserUtils.getPreferences(context)
                .getString(resolutionKey, defaultResolution.value) ?: defaultResolution.value
            return ResolutionOption.entries.find { it.value == value } ?: defaultResolution
        }

    /**
     * Onboarding keeps showing until this flag is stored as true.
     */
    fun isOnboardingStopped(): Boolean =
        BrowserUtils.getPreferences(context).getBoolean("STOP_SHOW_ONBOARD", false)

    /**
     * Returns 0 when no first-open time was ever stored, so callers can tell "never recorded"
     * apart from a real time.
     */
    fun getFirstOpenTime(): Long =
        BrowserUtils.getPreferences(context)
            .getLong(firstOpenTimeKey, 0L)

    fun getAppStartTime(): Long =
        BrowserUtils.getPreferences(context)
            .getLong(keyAppStartTime, 0L)

    val videoProfile: ConnectVideoProfile
        get() {
            val resolution = resolutionSetting
            val fps = fpsSetting
            val appContext = application
            val codecKey = appContext.resources.getString(StringIds.preferences_codec_key)
            val codecValue = BrowserUtils.getPreferences(context)
                .getString(codecKey, defaultCodec.value) ?: defaultCodec.value
            // Linear scan that takes the first CodecOption whose value equals the stored string,
            // or null, which becomes defaultCodec.
            val codecOption = codecValue.let { value ->
                val allCodecs = CodecOption.entries
                val count = allCodecs.size
                var index = 0
                var foundCodec: CodecOption? = null
                while (index < count) {
                    val candidate = allCodecs[index]
                    if (candidate.value == value) {
                        foundCodec = candidate
                        break
                    }
                    index++
                }
                foundCodec
            } ?: defaultCodec
            val codec = codecOption.codec
            // The preset supplies every profile field, including its own bitrate, from resolution,
            // fps and codec.
            val base = ConnectVideoProfile.preset(
                resolution.resolution,
                fps.fps,
                codec
            )
            val bitrateKey = appContext.resources.getString(StringIds.preferences_bitrate_key)
            // Zero, which is also the default when nothing is stored, means "keep the preset's
            // bitrate".
            val bitrateKbps = BrowserUtils.getPreferences(context)
                .getInt(bitrateKey, 0)
            if (bitrateKbps == 0) return base
            // Keeps a stored bitrate within 2000..50000 kbps: 1000 becomes 2000, 80000 becomes
            // 50000, and 8000 is unchanged. Only bitrate then differs from the preset.
            val clamped = bitrateKbps.coerceIn(2000, 50000)
            return base.copy(bitrate = clamped)
        }

    val isDsShownD0: Boolean
        get() = BrowserUtils.getPreferences(context).getBoolean(
            showDsD0Key,
            false
        )

    val isDsShownD1: Boolean
        get() = BrowserUtils.getPreferences(context).getBoolean(
            showDsD1Key,
            false
        )

    /** The stored text under [key], or [default]. */
    fun get(key: String, default: String): String =
        BrowserUtils.getPreferences(context).getString(key, default) ?: default

    /** The stored flag under [key], or [default]. */
    fun get(key: String, default: Boolean): Boolean =
        BrowserUtils.getPreferences(context).getBoolean(key, default)

    /** Whether the touchpad tooltip was shown once already. */
    var touchpadTooltipSeen: Boolean
        get() = get("TOUCHPAD_TOOLTIP_SEEN", false)
        set(value) = save(value, "TOUCHPAD_TOOLTIP_SEEN")
}
