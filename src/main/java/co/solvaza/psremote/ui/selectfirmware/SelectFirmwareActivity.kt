/*
 * Shows the list of firmware choices for registration. setupViews copies the "omit_ps5", "source"
 * and "regist_host" intent extras into the view model, binds the adapter to the RecyclerView, and
 * collects the view model's events and firmware list with lifecycle-aware collectors. The tutorial
 * video is restarted each time the activity resumes, and resultLauncher passes a successful result
 * from a started activity back to this activity's own caller.
 */
package co.solvaza.psremote.ui.selectfirmware

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import co.solvaza.psremote.databinding.ActivitySelectFirmwareBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.ClickDispatcher
import unnamed.FirmwareEventCollector
import unnamed.FirmwareListCollector
import unnamed.ItemClickCallback
import unnamed.RawResources
import unnamed.RegisterSource
import unnamed.SelectFirmwareViewModel
import unnamed.applyInsets
import unnamed.collectWithLifecycle
import unnamed.playVideo

@AndroidEntryPoint
class SelectFirmwareActivity :
    Hilt_SelectFirmwareActivity<ActivitySelectFirmwareBinding>() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    val viewModel: SelectFirmwareViewModel by viewModels()
    @Inject
    lateinit var adsManager: AdsManager
    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SystemSoftwareAdapter
    
    /**
     * -1 is Activity.RESULT_OK; only then does this activity return the same code and finish. Any
     * other result keeps it open.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
        if (it.resultCode == -1) {
            setResult(-1)
            finish()
        }
    })

    override val rootLayout: FrameLayout
        get() = viewBinding.adsContainer

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        applyInsets(viewBinding.contentLayout, false)

        // A missing extra counts as false, so PS5 choices are kept unless the caller asks
        // otherwise.
        val omitPs5 = intent.getBooleanExtra("omit_ps5", false)
        viewModel.omitPs5.value = omitPs5

        adapter = SystemSoftwareAdapter()
        adapter.setRecycleView(viewBinding.rvFirmwares)
        adapter.onItemClick = ItemClickCallback(this, 4)

        viewModel.events.collectWithLifecycle(this, FirmwareEventCollector(this, null))

        // A missing extra or a value of the wrong type falls back to RegisterSource.Manually.
        viewModel.registSource = intent.getSerializableExtra("source") as? RegisterSource ?: RegisterSource.Manually
        // A missing host is stored as an empty string rather than null.
        viewModel.registHost = intent.getStringExtra("regist_host") ?: ""

        viewModel.firmwares.collectWithLifecycle(this, FirmwareListCollector(this, null))

        viewBinding.imgBack.setOnClickListener(ClickDispatcher(this, 12))
    }

    /**
     * The video is started again on each resume, so it plays again after the user returns from
     * another screen.
     */
    override fun onResume() {
        super.onResume()

        viewBinding.videoView.playVideo(
            RawResources.tutorial_system_software_ps4,
            viewBinding.videoContainer,
            true
        )
    }
}
