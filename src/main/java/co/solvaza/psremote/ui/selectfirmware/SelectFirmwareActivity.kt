package co.solvaza.psremote.ui.selectfirmware

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import co.solvaza.psremote.databinding.ActivitySelectFirmwareBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppExtensions
import unnamed.BaseAdapter
import unnamed.FirmwareAdapter
import unnamed.FirmwareEventCollector
import unnamed.FirmwareListCollector
import unnamed.ItemClickCallback
import unnamed.RawResources
import unnamed.RegistSource
import unnamed.ResultCallback
import unnamed.ResultContract
import unnamed.ScreenClickListener
import unnamed.SelectFirmwareViewModel
import unnamed.ViewUtils

@AndroidEntryPoint
class SelectFirmwareActivity :
    Hilt_SelectFirmwareActivity<ActivitySelectFirmwareBinding>() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    private val viewModel: SelectFirmwareViewModel by viewModels()
    @Inject
    lateinit var adsManager: AdsManager
    private lateinit var adapter: FirmwareAdapter
    
    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ResultContract(2), ResultCallback(this, 25))

    override val adsContainerView: FrameLayout
        get() = binding.adsContainer

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        ViewUtils.applyInsets(binding.mainContent, false)

        // A missing extra is treated as false.
        val omitPs5 = intent.getBooleanExtra("omit_ps5", false)
        viewModel.omitPs5.updateState(null, omitPs5)

        adapter = FirmwareAdapter(ArrayList())
        BaseAdapter.attach(adapter, binding.rvFirmwares)
        adapter.onItemClick = ItemClickCallback(this, 4)

        // Collection is tied to this activity's lifecycle.
        AppExtensions.collectWithLifecycle(viewModel.events, this, FirmwareEventCollector(this, null))

        // A missing or wrongly typed source falls back to Manually, and a missing host becomes an
        // empty string.
        viewModel.registSource = intent.getSerializableExtra("source") as? RegistSource ?: RegistSource.Manually
        viewModel.registHost = intent.getStringExtra("regist_host") ?: ""

        AppExtensions.collectWithLifecycle(viewModel.firmwares, this, FirmwareListCollector(this, null))

        binding.btnBack.setOnClickListener(ScreenClickListener(this, 12))
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so the tutorial video restarts whenever the screen returns to
        // the foreground.
        AppExtensions.playVideo(
            binding.videoView,
            RawResources.tutorial_system_software_ps4,
            binding.videoPlaceholder,
            true
        )
    }
}
