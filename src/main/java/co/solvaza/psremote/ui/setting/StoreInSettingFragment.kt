/*
 * Shows in-app purchase items inside settings. setupViews stops early when the host activity is
 * not a CommonBaseActivity or the binding is null. Otherwise it builds a SettingStoreController
 * around a new adapter and the list view, loads it with the primary ad id and the remote item
 * configs, and links the privacy and terms texts.
 */
package co.solvaza.psremote.ui.setting

import android.os.Bundle
import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.databinding.FragmentStoreInSettingBinding
import co.solvaza.psremote.ui.PsBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsMode
import unnamed.BillingClientManager
import unnamed.DirectStoreSettings
import unnamed.PolicyLinkClickListener
import unnamed.RemoteConfig
import unnamed.SettingStoreController

@AndroidEntryPoint
class StoreInSettingFragment : Hilt_StoreInSettingFragment<FragmentStoreInSettingBinding>() {

    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun setupViews(savedInstanceState: Bundle?) {
        val activity = activity as? CommonBaseActivity<*> ?: return

        // This shared setting is written before the binding check, so it changes even when the
        // view setup stops early.
        DirectStoreSettings.adsMode = AdsMode.DEFAULT
        
        val binding = binding ?: return
        val bcm = billingClientManager

        // Analytics params are empty when the activity is not a PsBaseActivity.
        with(SettingStoreController(activity, bcm, StoreInSettingAdapter(), binding.listView, (activity as? PsBaseActivity<*>)?.getAnalyticsParams() ?: emptyMap())) {
            load(DirectStoreSettings.primaryAdId(), RemoteConfig.iapItemConfigs.second)
        }

        binding.privacyTextView.setOnClickListener(PolicyLinkClickListener(this, 0))
        binding.termConditionTextView.setOnClickListener(PolicyLinkClickListener(this, 1))
    }
}
