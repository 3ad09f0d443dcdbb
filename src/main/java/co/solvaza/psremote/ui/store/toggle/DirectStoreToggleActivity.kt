package co.solvaza.psremote.ui.store.toggle

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.databinding.ActivityDsToggleBinding

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.BenefitPagerAdapter
import unnamed.ContextColorCompat
import unnamed.RemoteConfig
import unnamed.ResourceColorIds
import unnamed.ResourceIds
import unnamed.StoreConfigs
import unnamed.ToggleState
import unnamed.ViewIds2

@AndroidEntryPoint
class DirectStoreToggleActivity : Hilt_DirectStoreToggleActivity<ActivityDsToggleBinding>() {

    @Inject
    override lateinit var billingClientManager: BillingClientManager

    private val viewModel by lazy { ToggleState() }

    override fun setupView(savedInstanceState: Bundle?) {
        // Refreshes the claim button text on every trial change. When state is true, the benefit
        // highlight resets to the first item.
        viewModel.trialCallback = { state, ts ->
            binding.btnClaimNow.text = ToggleState.getButtonText(this, ts.trialChecked)
            if (state) {
                updateBenefitSelection(0)
            }
        }
        binding.swTrial.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enableTrialMode(this, isChecked)
        }
        binding.btnClaimNow.setOnClickListener {
            // showingSkuList is the same list that onSkuDetailsLoaded refills, so a tap before the
            // SKUs load passes an empty list.
            viewModel.startPurchase(showingSkuList, this, ::performPurchase)
        }
        binding.exitButton.setOnClickListener { finish() }      // thoát activity

        binding.txtTermAndCondition.setOnClickListener {
            StoreConfigs.openTermAndCondition(this)
        }

        binding.txtPrivacyPolicy.setOnClickListener {
            StoreConfigs.openPrivacyPolicy(this)
        }

        val benefits =
            listOf(
                ResourceIds.toggle_intro_1,
                ResourceIds.toggle_intro_2,
                ResourceIds.toggle_intro_3,
                ResourceIds.toggle_intro_4
            )
        binding.loopingViewPager.adapter = BenefitPagerAdapter(benefits)
        // Keeps the benefit labels highlighted in step with the pager's indicator.
        binding.loopingViewPager.onIndicatorProgress = { position, _ ->
            updateBenefitSelection(position)
        }

        // Indices 0 to 3 follow the order of the benefits list above.
        binding.firstBenefit.setOnClickListener { binding.loopingViewPager.currentItem = 0 }

        binding.secondBenefit.setOnClickListener { binding.loopingViewPager.currentItem = 1 }

        binding.thirdBenefit.setOnClickListener { binding.loopingViewPager.currentItem = 2 }

        binding.fourthBenefit.setOnClickListener { binding.loopingViewPager.currentItem = 3 }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onPause() {
        // m() runs before super.onPause and n() after super.onResume, so the two pager calls
        // bracket the visible period.
        binding.loopingViewPager.m()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.loopingViewPager.n()
    }

    override fun getAdapter(): BaseAdapter {
        return viewModel
    }

    override fun getTitleText(): String {
        // The cast throws if the remote value is not a String.
        return RemoteConfig.toggleTitle.second as String
    }

    override fun getSubtitleText(): String {
        return RemoteConfig.toggleSubtitle.second as String
    }

    private val showingSkuList = ArrayList<SkuInfo>()

    companion object {
        const val initialIndex = 0
    }

    override fun getSkuListView(): RecyclerView {
        val listView = binding.listView
        // The list does not scroll on its own, so it scrolls with its parent.
        listView.setNestedScrollingEnabled(false)
        return listView
    }

    override fun onPurchasesChecked(purchaseList: MutableList<Purchase>) {
        // Any returned purchase closes the store. An empty list keeps it open.
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }

    override fun onSkuDetailsLoaded(
        fullSkuDetail: java.util.ArrayList<SkuInfo>,
        showingSkuDetail: java.util.ArrayList<SkuInfo>
    ) {
        // Clear, then add, so a repeated load replaces the list instead of appending to it.
        showingSkuList.clear()
        showingSkuList.addAll(showingSkuDetail)
        val subscriptionSkuList =
            showingSkuDetail.filter { it.sku.skuDetail.productType == BillingClient.ProductType.SUBS }
        val inAppSku =
            showingSkuDetail.firstOrNull { it.sku.skuDetail.productType == BillingClient.ProductType.INAPP }

        binding.txtTermContent.text =
            RemoteConfig.buildSubscriptionTerms(subscriptionSkuList, inAppSku, binding.txtTermContent.context)

        val isTrialAvailable =
            subscriptionSkuList.any { it.isTrial && it.trialPeriod.isNotEmpty() }

        binding.swTrial.visibility = if (isTrialAvailable) View.VISIBLE else View.GONE
        // performClick makes the change listener run, so enableTrialMode is applied. A switch that
        // is already checked is left alone, so a second load never turns the trial off.
        if (!binding.swTrial.isChecked && isTrialAvailable) binding.swTrial.performClick()

        viewModel.updateShowingSkus(showingSkuList, isTrialAvailable)
    }

    private fun updateBenefitSelection(position: Int) {
        val benefitList = listOf(
            findViewById<AppCompatTextView>(ViewIds2.firstBenefit),
            findViewById<AppCompatTextView>(ViewIds2.secondBenefit),
            findViewById<AppCompatTextView>(ViewIds2.thirdBenefit),
            findViewById<AppCompatTextView>(ViewIds2.fourthBenefit),
        )

        // A position outside 0 to 3 leaves all four labels unselected.
        benefitList.forEachIndexed { index, appCompatTextView ->
            if (index == position) {
                appCompatTextView.setBackgroundResource(ResourceIds.bg_toggle_selected_benefit)
                appCompatTextView.setTextColor(
                    ContextColorCompat.getColor(
                        this,
                        ResourceColorIds.white
                    )
                )
            } else {
                appCompatTextView.setBackgroundResource(ResourceIds.bg_toggle_unselected_benefit)
                appCompatTextView.setTextColor(
                    ContextColorCompat.getColor(
                        this,
                        ResourceColorIds.c_06050e
                    )
                )
            }
        }
    }

}
