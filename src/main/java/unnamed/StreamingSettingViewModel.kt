/*
 * Holds the state of the streaming settings screen. The resolution and frame-rate rows are fixed
 * lists whose positions follow the ResolutionOption and FpsOption order, so the stored option's
 * ordinal seeds each selected-row flow. The keyboard switch is a separate flow backed by the
 * ENABLE_KEYBOARD preference. applyResolutionSetting turns a tapped row's title id into an option
 * and stores it, and observe collects a flow for the life of a lifecycle owner.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.solvaza.psremote.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Something that stores settings in the app's preferences. */
interface SettingsOwner {
    /**
     * Lets the top-level setting functions reach preferences without depending on the view model
     * type.
     */
    val preferences: AppPreferences
}

/** Which list a streaming-setting row belongs to; the screen relies on the order (0 resolution, 1 fps). */
enum class StreamingSettingType { RESOLUTION, FPS }

/** One row of the streaming settings: its title string and its list. */
data class StreamingSettingUiModel(val titleRes: Int, val type: StreamingSettingType)

/**
 * The streaming settings (resolution, FPS, keyboard): the rows, the selected row of each list as
 * stored, and the keyboard switch. The choices are stored by the screen through
 * [applyResolutionSetting]/[applyFpsSetting] and shape the next session's ConnectVideoProfile.
 */
class StreamingSettingViewModel(application: Application) : AndroidViewModel(application), SettingsOwner {

    override val preferences: AppPreferences = AppPreferences(application)

    /**
     * Row order must stay 360p, 540p, 720p, 1080p, matching the ResolutionOption order, since a
     * row's position equals the option's ordinal.
     */
    val resolutionSettings = listOf(
        StreamingSettingUiModel(R.string.streaming_setting_res_360p, StreamingSettingType.RESOLUTION),
        StreamingSettingUiModel(R.string.streaming_setting_res_540p, StreamingSettingType.RESOLUTION),
        StreamingSettingUiModel(R.string.streaming_setting_res_720p, StreamingSettingType.RESOLUTION),
        StreamingSettingUiModel(R.string.streaming_setting_res_1080p, StreamingSettingType.RESOLUTION),
    )

    val fpsSettings = listOf(
        StreamingSettingUiModel(R.string.streaming_setting_fps_30, StreamingSettingType.FPS),
        StreamingSettingUiModel(R.string.streaming_setting_fps_60, StreamingSettingType.FPS),
    )

    /** Row positions follow the option order, so the stored option's ordinal is its row. */
    val selectedResolution = MutableStateFlow(preferences.resolutionSetting.ordinal)
    val selectedFps = MutableStateFlow(preferences.fpsSetting.ordinal)

    /**
     * Read-only views over the same flows, so they always hold the selected rows' current values.
     */
    val resolutionState: StateFlow<Int> get() = selectedResolution
    val fpsState: StateFlow<Int> get() = selectedFps

    /**
     * Seeded from the stored value, so the switch starts as it was last saved.
     */
    private val _settingState = MutableStateFlow(preferences.isKeyboardEnabled)

    /** Whether the console's keyboard is offered during play (ENABLE_KEYBOARD). */
    val settingState: StateFlow<Boolean> = _settingState.asStateFlow()

    fun setKeyboardEnabled(enabled: Boolean) {
        // An unchanged value saves nothing and emits nothing.
        if (_settingState.value == enabled) return
        // Saved before the flow updates, so collectors react to a value that is already stored.
        preferences.save(enabled, "ENABLE_KEYBOARD")
        _settingState.value = enabled
    }
}

/** Stores the resolution named by its title string; other ids are ignored. */
suspend fun applyResolutionSetting(settingId: Int, state: SettingsOwner) {
    // Maps a title id to its option: streaming_setting_res_720p gives RES_720P, which is stored as
    // "720p".
    val value = when (settingId) {
        R.string.streaming_setting_res_360p -> ResolutionOption.RES_360P
        R.string.streaming_setting_res_540p -> ResolutionOption.RES_540P
        R.string.streaming_setting_res_720p -> ResolutionOption.RES_720P
        R.string.streaming_setting_res_1080p -> ResolutionOption.RES_1080P
        else -> null
    }
    if (value != null) {
        val preferences = state.preferences
        // The key comes from string resources, the same key under which ResolutionOption's value
        // is stored.
        val key = preferences.context.resources.getString(R.string.preferences_resolution_key)
        preferences.save(value.value, key)
    }
}

/** Collects this flow into [collector] for the life of [owner]. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, collector: FlowCollector<T>): Job =
    owner.lifecycleScope.launch { collect(collector) }
