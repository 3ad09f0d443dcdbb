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
import unnamed.AdsManager
import unnamed.FpsChangedEvent
import unnamed.FpsSettingSuspendLambda
import unnamed.ItemAnimatorWithFlag
import unnamed.ResolutionChangedEvent
import unnamed.ResolutionSettingSuspendLambda
import unnamed.ResolutionUpdater
import unnamed.SettingStateUpdater
import unnamed.SkuListAdapter
import unnamed.StreamingFpsUpdater
import unnamed.StreamingSettingUiModel
import unnamed.StreamingSettingViewModel
import unnamed.ToggleSwitchListener
import unnamed.bind
import unnamed.logEvent
import unnamed.observe
import unnamed.setVisibility

@AndroidEntryPoint
class StreamingSettingActivity : BaseActivity<ActivityStreamingSettingBinding>() {

    private var settingsStore: AdsManager? = null

    override fun getBannerAdsContainer(): FrameLayout {
        return binding.bannerAdsContainer
    }

    private val viewModel: StreamingSettingViewModel by viewModels()

    override fun setupViews(bundle: Bundle?) {
        super.setupViews(bundle)
        binding.mainContent.setVisibility(true)
        (binding.rvResolution.itemAnimator as? ItemAnimatorWithFlag)?.changeAnimationsEnabled =
            false
        resolutionAdapter = SkuListAdapter(viewModel.resolutionSettings) {
            pos, item -> onSettingSelected(pos, item)
        }.apply {
            bind(binding.rvResolution)
        }

        (binding.rvFps.itemAnimator as? ItemAnimatorWithFlag)?.changeAnimationsEnabled = false
        fpsAdapter = SkuListAdapter(viewModel.fpsSettings) {
            pos, item -> onSettingSelected(pos, item)
        }.apply {
            bind(binding.rvFps)
        }

        // The observers are bound to this activity's lifecycle and stop when it is destroyed.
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
        // Stays empty when titleRes matches none of the known strings, and the event is then
        // logged with that empty value.
        var value = ""
        val titleRes = setting.titleRes
        // The branch depends on the enum's ordinal: 0 is resolution and 1 is fps. Reordering the
        // enum swaps them, and any other ordinal throws.
        when (setting.type.ordinal) {
            0 -> {
                val selectedResolution = viewModel.selectedResolution
                // The change event is logged only when a different row is picked. The save below
                // still runs when the current row is tapped again.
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
                // The write runs on the IO dispatcher in viewModelScope, so it is not tied to this
                // activity instance.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ResolutionSettingSuspendLambda(titleRes, viewModel, null)
                )
                // The selection is updated right after the write is launched, not after it
                // finishes.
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
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = FpsSettingSuspendLambda(titleRes, viewModel, null)
                )
                // As with resolution, the selection changes before the background write completes.
                selectedFps.value = position
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Assigned in setupViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var resolutionAdapter: SkuListAdapter

    private lateinit var fpsAdapter: SkuListAdapter

    companion object {
        const val initialState = 0
    }
}
