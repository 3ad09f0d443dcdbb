/*
 * Shows the streaming settings screen, where a resolution list and a frame-rate list are each
 * bound to an adapter over a view model list. A tap in either list goes to onSettingSelected. That
 * method logs an analytics event when the tapped position differs from the stored one, launches
 * the setting's apply function on the IO dispatcher in the view model's scope, and writes the
 * position to the view model's selected state. Observers on the fps, resolution and setting state
 * are registered with this activity, and the banner ads container is exposed as rootLayout.
 */
package co.solvaza.psremote.ui.streamingsetting

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityStreamingSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.FpsChangedEvent
import androidx.recyclerview.widget.SimpleItemAnimator
import unnamed.applyFpsSetting
import unnamed.ResolutionChangedEvent
import unnamed.applyResolutionSetting
import unnamed.ResolutionUpdater
import unnamed.SettingStateUpdater
import unnamed.SkuListAdapter
import unnamed.StreamingFpsUpdater
import unnamed.StreamingSettingUiModel
import unnamed.StreamingSettingViewModel
import unnamed.ToggleSwitchListener
import unnamed.bind
import unnamed.EventTracker.logEvent
import unnamed.observe
import unnamed.setVisibility

@AndroidEntryPoint
class StreamingSettingActivity : Hilt_StreamingSettingActivity<ActivityStreamingSettingBinding>() {

    private var settingsStore: AdsManager? = null

    @Inject
    lateinit var adsManager: AdsManager

    override val rootLayout: FrameLayout
        get() = binding.bannerAdsContainer

    val viewModel: StreamingSettingViewModel by viewModels()

    override fun setupViews(bundle: Bundle?) {
        super.setupViews(bundle)
        // After the content is shown, change animations are switched off on both lists so a
        // re-bound row updates in place without a cross-fade.
        binding.contentLayout.setVisibility(true)
        (binding.rvResolution.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // The callback casts its arguments, so a position that is not an Int or an item that is
        // not a StreamingSettingUiModel throws ClassCastException.
        resolutionAdapter = SkuListAdapter(viewModel.resolutionSettings) {
            pos, item -> onSettingSelected(pos as Int, item as StreamingSettingUiModel)
        }.apply {
            bind(binding.rvResolution)
        }

        (binding.rvFps.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        fpsAdapter = SkuListAdapter(viewModel.fpsSettings) {
            pos, item -> onSettingSelected(pos as Int, item as StreamingSettingUiModel)
        }.apply {
            bind(binding.rvFps)
        }

        viewModel.fpsState.observe(this, StreamingFpsUpdater(this, null))
        viewModel.resolutionState.observe(this, ResolutionUpdater(this, null))
        viewModel.settingState.observe(this, SettingStateUpdater(this, null))

        with(binding) {
            imgBack.setOnClickListener {
                finish()
            }

            chkUseKeyboard.setOnCheckedChangeListener(
                ToggleSwitchListener(this@StreamingSettingActivity)
            )
        }
    }

    // Logs the change when a different option is picked, then stores the choice in the background
    private fun onSettingSelected(position: Int, setting: StreamingSettingUiModel) {
        // Stays empty when the title matches no known option, so the event is still logged, with
        // an empty value.
        var value = ""
        val titleRes = setting.titleRes
        // Ordinal 0 is handled as resolution and 1 as frame rate, and any other ordinal throws
        // NoWhenBranchMatchedException.
        when (setting.type.ordinal) {
            0 -> {
                val selectedResolution = viewModel.selectedResolution
                // Only a change is logged: with position 2 stored, tapping row 2 logs nothing but
                // still re-applies the setting and rewrites the position.
                if (position != selectedResolution.value) {
                    if (titleRes == R.string.streaming_setting_res_360p) {
                        value = "360p"
                    } else if (titleRes == R.string.streaming_setting_res_540p) {
                        value = "540p"
                    } else if (titleRes == R.string.streaming_setting_res_720p) {
                        value = "720p"
                    } else if (titleRes == R.string.streaming_setting_res_1080p) {
                        value = "1080p"
                    }
                    logEvent(ResolutionChangedEvent(value))
                }
                // The apply runs on a background thread in the view model's scope, so it can still
                // be running when the position below is written.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    applyResolutionSetting(titleRes, viewModel)
                }
                // Written after the comparison above, so that check sees the previous selection.
                selectedResolution.value = position
            }
            1 -> {
                val selectedFps = viewModel.selectedFps
                if (position != selectedFps.value) {
                    if (titleRes == R.string.streaming_setting_fps_30) {
                        value = "30"
                    } else if (titleRes == R.string.streaming_setting_fps_60) {
                        value = "60"
                    }
                    logEvent(FpsChangedEvent(value))
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    applyFpsSetting(titleRes, viewModel)
                }
                selectedFps.value = position
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Both adapters are assigned in setupViews, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resolutionAdapter: SkuListAdapter

    lateinit var fpsAdapter: SkuListAdapter

    companion object {
        const val initialState = 0
    }
}
