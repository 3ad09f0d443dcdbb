/*
 * Builds the settings screen. onCreate adjusts the window through AdsUtils after the base class
 * runs. setupViews observes purchase state and shows a banner only for non-premium users. It also
 * shows or hides rows based on the current source and sign-in state, fills in the user id and
 * device name, and gives each row a SettingClickListener with its own index.
 */
package co.solvaza.psremote.ui.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import co.solvaza.psremote.databinding.ActivitySettingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BannerConfig
import unnamed.BillingClientManager
import unnamed.AppPreferencesHolder
import unnamed.DisplayTexts
import unnamed.ObserverAdapter
import unnamed.LambdaDispatcher
import unnamed.SettingClickListener
import unnamed.SettingViewModel
import unnamed.TimeManager
import unnamed.AdsUtils
import unnamed.setupInsets

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AdsUtils.setupWindow(window)
    }

    private val viewModel: SettingViewModel by viewModels()
    @Inject
    lateinit var adsManager: AdsManager
    @Inject
    lateinit var billingClientManager: BillingClientManager
    @Inject
    lateinit var timeManager: TimeManager
    
    /**
     * Returns the injected lateinit field, so calling it before injection throws.
     */
    override fun getBillingManager(): BillingClientManager = billingClientManager

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.rootView.setupInsets(null)

        billingClientManager.purchaseState.observe(this, ObserverAdapter(LambdaDispatcher(this, 23), '\u0000'))

        viewBinding.run {
            // Premium status is read once here; this block does not remove a banner that is
            // already shown.
            if (!billingClientManager.isPremium) {
                val container = linearAds
                adsManager.showBanner(this@SettingActivity, container, BannerConfig(4), "banner_others")
            }

            // When there is no current source, both the streaming and device management rows are
            // hidden and the device name gets a null nickname.
            val subInfo = AppPreferencesHolder.instance.currentSource()
            linearStreamingSetting.visibility = if (subInfo != null) View.VISIBLE else View.GONE
            linearDeviceManagement.visibility = if (subInfo != null) View.VISIBLE else View.GONE
            // The profile, user and manage-game rows appear only when signed in; the last
            // condition is written inverted but means the same thing.
            linearProfileSetting.visibility = if (viewModel.isSignedIn()) View.VISIBLE else View.GONE
            linearUser.visibility = if (viewModel.isSignedIn()) View.VISIBLE else View.GONE
            linearManageGame.visibility = if (!viewModel.isSignedIn()) View.GONE else View.VISIBLE

            val user = viewModel.accountRepository.getCurrentUser()
            // With no current user, the id field is left empty.
            txtUserId.text = user?.userId ?: ""
            txtDeviceName.text = DisplayTexts.of(subInfo?.nickname)

            // Indices 0 to 11 are each used once across these twelve listeners, so any new row
            // needs an unused index.
            imgBack.setOnClickListener(SettingClickListener(this@SettingActivity, 8))
            linearStreamingSetting.setOnClickListener(SettingClickListener(this@SettingActivity, 9))
            linearDeviceManagement.setOnClickListener(SettingClickListener(this@SettingActivity, 10))
            linearProfileSetting.setOnClickListener(SettingClickListener(this@SettingActivity, 11))
            linearLanguage.setOnClickListener(SettingClickListener(this@SettingActivity, 0))
            linearManageSubscription.setOnClickListener(SettingClickListener(this@SettingActivity, 1))
            linearEmailUs.setOnClickListener(SettingClickListener(this@SettingActivity, 2))
            linearReviewApp.setOnClickListener(SettingClickListener(this@SettingActivity, 3))
            linearShareApp.setOnClickListener(SettingClickListener(this@SettingActivity, 4))
            linearPrivacy.setOnClickListener(SettingClickListener(this@SettingActivity, 5))
            linearTerms.setOnClickListener(SettingClickListener(this@SettingActivity, 6))
            imgBannerPremium.setOnClickListener(SettingClickListener(this@SettingActivity, 7))
        }
    }
}
