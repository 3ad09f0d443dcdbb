package co.solvaza.psremote.ui.setting

import android.os.Bundle
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.databinding.FragmentStoreInSettingBinding
import co.solvaza.psremote.ui.PsBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BillingClientManager
import unnamed.RemoteConfigs
import unnamed.SettingStoreController
import unnamed.StoreClickListener
import unnamed.StoreLayoutConfig
import unnamed.StoreMode
import unnamed.StoreSettings

@AndroidEntryPoint
class StoreInSettingFragment : Hilt_StoreInSettingFragment<FragmentStoreInSettingBinding>() {

    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Does no setup at all if the host is not a CommonBaseActivity.
        val activity = activity as? CommonBaseActivity<*> ?: return

        // Set before the controller is built and loaded. It stays changed even if the binding
        // check below returns.
        StoreSettings.mode = StoreMode.DEFAULT
        
        val binding = binding ?: return
        val bcm = billingClientManager

        // Analytics params default to an empty map when the host is not a PsBaseActivity.
        with(SettingStoreController(activity, this, binding, bcm, StoreLayoutConfig(2), binding.containerStore, (activity as? PsBaseActivity<*>)?.getAnalyticsParams() ?: emptyMap())) {
            // The cast throws if the remote config value is not a String.
            load(StoreSettings.storeKey(), RemoteConfigs.storeInSettingConfig.second as String)
        }

        binding.ivClose.setOnClickListener(StoreClickListener(this, 0))
        binding.tvRestore.setOnClickListener(StoreClickListener(this, 1))
    }
}
