/*
 * Checks that choosing a resolution and a frame rate through the streaming-setting helpers stores
 * both options in AppPreferences, and that the derived video profile equals the preset for those
 * two values. A view model built on the application context does the writing. A fresh
 * AppPreferences and a second view model then read the values back, so the test depends on both
 * sharing the same backing preferences.
 */
package co.solvaza.psremote.ui.streamingsetting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.VideoFPSPreset
import co.solvaza.chiaki.VideoResolutionPreset
import co.solvaza.psremote.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences
import unnamed.FpsOption
import unnamed.ResolutionOption
import unnamed.StreamingSettingViewModel
import unnamed.applyFpsSetting
import unnamed.applyResolutionSetting

/** J9: the chosen resolution and frame rate are stored and shape the next session's video profile. */
@RunWith(RobolectricTestRunner::class)
class StreamingSettingsTest {
    @Test
    fun choicesShapeTheVideoProfile() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = StreamingSettingViewModel(app)
        // The helpers take string resource ids rather than option values, so the test passes the
        // same ids that the settings rows use.
        applyResolutionSetting(R.string.streaming_setting_res_1080p, viewModel)
        applyFpsSetting(R.string.streaming_setting_fps_30, viewModel)

        val preferences = AppPreferences(app)
        assertEquals(ResolutionOption.RES_1080P, preferences.resolutionSetting)
        assertEquals(FpsOption.FPS_30, preferences.fpsSetting)
        // The codec is copied from the stored profile into the expected preset, so only resolution
        // and frame rate are really compared; a different codec setting would not fail this check.
        val profile = preferences.videoProfile
        assertEquals(
            ConnectVideoProfile.preset(VideoResolutionPreset.RES_1080P, VideoFPSPreset.FPS_30, profile.codec),
            profile,
        )
        // A new screen shows the stored rows as selected.
        assertEquals(ResolutionOption.RES_1080P.ordinal, StreamingSettingViewModel(app).selectedResolution.value)
    }
}
