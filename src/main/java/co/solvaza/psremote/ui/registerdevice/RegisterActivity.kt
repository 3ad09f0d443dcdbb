package co.solvaza.psremote.ui.registerdevice

import android.os.Bundle
import android.widget.FrameLayout
import co.solvaza.psremote.databinding.ActivityRegisterBinding
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.BundleUtils
import unnamed.Firmware
import unnamed.LauncherCallback
import unnamed.LauncherContract
import unnamed.RegisterScreen
import unnamed.RegisterSource
import unnamed.ViewIds2
import unnamed.adjustForAds

class RegisterActivity : Hilt_RegisterActivity<ActivityRegisterBinding>(), RegisterScreen {
    @Inject
    lateinit var viewModel: AppPreferences

    val permissionLauncher =
        registerForActivityResult(LauncherContract(2), LauncherCallback(17))

    override fun setupActivity(savedInstanceState: Bundle?) {
        super.setupActivity(savedInstanceState)
        binding.mainContent.adjustForAds(false)
        // The fragment is added only when the container holds none, so a recreated activity keeps
        // its restored fragment.
        if (supportFragmentManager.findFragmentById(ViewIds2.container) !is RegisterFragment) {
            // Missing or wrong-typed extras fall back to PS4_GE_8, Manually and an empty host.
            val fw = (intent.getSerializableExtra("firmware") as? Firmware) ?: Firmware.PS4_GE_8
            val source = (intent.getSerializableExtra("source") as? RegisterSource) ?: RegisterSource.Manually
            val host = intent.getStringExtra("regist_host") ?: ""
            supportFragmentManager.beginTransaction().replace(
                ViewIds2.container,
                RegisterFragment().apply {
                    // Forwarded under the same keys RegisterFragment reads back.
                    arguments = BundleUtils.of(
                        "firmware" to fw,
                        "regist_host" to host,
                        "source" to source
                    )
                }
            ).commit()
        }
    }

    override fun bannerAdsContainer(): FrameLayout = binding.bannerAdsContainer
}
