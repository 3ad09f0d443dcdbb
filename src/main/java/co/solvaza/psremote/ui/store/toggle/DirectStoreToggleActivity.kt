/*
 * Runs a store screen with a trial switch, a looping pager of four benefit slides, and four tabs
 * that follow the pager. onProductsLoaded copies the shown SKUs into showingSkuList, builds the
 * terms text, and shows the trial switch only when a subscription offers a trial. It then passes
 * the list to the ToggleState object, which also serves as the store config. ToggleState's
 * callback relabels the claim button and, when its state flag is true, highlights the first tab.
 * The claim button gives ToggleState the SKU list and performPurchase, which launches billing; any
 * non-empty purchase list closes the screen.
 */
package co.solvaza.psremote.ui.store.toggle

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.databinding.ActivityDsToggleBinding

import com.android.billingclient.api.BillingClient

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.BenefitPagerAdapter
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.RemoteConfig
import unnamed.ResourceColorIds
import unnamed.ResourceIds
import unnamed.BrowserUtils
import unnamed.ToggleState
import unnamed.ViewIds2

@AndroidEntryPoint
class DirectStoreToggleActivity : Hilt_DirectStoreToggleActivity<ActivityDsToggleBinding>() {

    @Inject
    lateinit var billingClientManager: BillingClientManager

    override fun getBillingManager(): BillingClientManager = billingClientManager

    /**
     * Lazy, so getStoreConfig and the listeners set in setupViews all share one ToggleState.
     */
    private val viewModel by lazy { ToggleState() }

    override fun setupViews(savedInstanceState: Bundle?) {
        viewModel.trialCallback = { state, ts ->
            viewBinding.btnClaimNow.text = ToggleState.getButtonText(this, ts.trialChecked)
            if (state) {
                updateBenefitSelection(0)
            }
        }
        viewBinding.swTrial.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enableTrialMode(this, isChecked)
        }
        viewBinding.btnClaimNow.setOnClickListener {
            // showingSkuList is passed by reference, so a click uses whatever onProductsLoaded
            // last put into it.
            viewModel.startPurchase(showingSkuList, this, ::performPurchase)
        }
        viewBinding.exitButton.setOnClickListener { finish() }      // thoát activity

        viewBinding.txtTermAndCondition.setOnClickListener {
            BrowserUtils.openTermsOfUse(this)
        }

        viewBinding.txtPrivacyPolicy.setOnClickListener {
            BrowserUtils.openPrivacyPolicy(this)
        }

        val benefits =
            listOf(
                ResourceIds.toggle_intro_1,
                ResourceIds.toggle_intro_2,
                ResourceIds.toggle_intro_3,
                ResourceIds.toggle_intro_4
            )
        viewBinding.loopingViewPager.adapter = BenefitPagerAdapter(benefits)
        // Each position the pager reports re-highlights the matching tab.
        viewBinding.loopingViewPager.onIndicatorProgress = { position, _ ->
            updateBenefitSelection(position)
        }

        // The tabs map to pages 0 to 3, in the same order as the benefits list.
        viewBinding.firstBenefit.setOnClickListener { viewBinding.loopingViewPager.currentItem = 0 }

        viewBinding.secondBenefit.setOnClickListener { viewBinding.loopingViewPager.currentItem = 1 }

        viewBinding.thirdBenefit.setOnClickListener { viewBinding.loopingViewPager.currentItem = 2 }

        viewBinding.fourthBenefit.setOnClickListener { viewBinding.loopingViewPager.currentItem = 3 }
    }

    /**
     * Back closes the activity directly.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Auto-scroll is paused before super.onPause and resumed after super.onResume, so it stays
     * stopped while the screen is paused.
     */
    override fun onPause() {
        viewBinding.loopingViewPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.loopingViewPager.resumeAutoScroll()
    }

    override fun getStoreConfig(): BaseAdapter {
        return viewModel
    }

    fun getTitleText(): String {
        return RemoteConfig.toggleTitle.second
    }

    fun getSubtitleText(): String {
        return RemoteConfig.toggleSubtitle.second
    }

    /**
     * Although declared after setupViews, it is initialized at construction, so it exists before
     * any listener or callback reads it.
     */
    private val showingSkuList = ArrayList<SkuInfo>()

    companion object {
        const val initialIndex = 0
    }

    override fun getRecyclerView(): RecyclerView {
        val listView = viewBinding.listView
        listView.setNestedScrollingEnabled(false)
        return listView
    }

    override fun onItemsLoaded(purchaseList: List<*>) {
        // A non-empty list closes the screen; an empty list leaves it open.
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }

    override fun onProductsLoaded(
        fullSkuDetail: java.util.ArrayList<SkuInfo>,
        showingSkuDetail: java.util.ArrayList<SkuInfo>
    ) {
        // Clearing first makes a repeated load replace the earlier SKUs instead of appending to
        // them.
        showingSkuList.clear()
        showingSkuList.addAll(showingSkuDetail)
        // Every subscription is collected, but only the first in-app product goes into the terms
        // text.
        val subscriptionSkuList =
            showingSkuDetail.filter { it.sku.productDetails.productType == BillingClient.ProductType.SUBS }
        val inAppSku =
            showingSkuDetail.firstOrNull { it.sku.productDetails.productType == BillingClient.ProductType.INAPP }

        viewBinding.txtTermContent.text =
            RemoteConfig.buildSubscriptionTerms(subscriptionSkuList, inAppSku, viewBinding.txtTermContent.context)

        // A trial counts only when a subscription has isTrial set and a non-empty trialPeriod.
        val isTrialAvailable =
            subscriptionSkuList.any { it.isTrial && it.trialPeriod.isNotEmpty() }

        viewBinding.swTrial.visibility = if (isTrialAvailable) View.VISIBLE else View.GONE
        // performClick toggles the switch and fires its change listener, so ToggleState enters
        // trial mode. The isChecked test keeps a second load from switching the trial off again.
        if (!viewBinding.swTrial.isChecked && isTrialAvailable) viewBinding.swTrial.performClick()

        viewModel.updateShowingSkus(showingSkuList, isTrialAvailable)
    }

    private fun performPurchase(sku: SkuInfo) {
        billingClientManager.launchPurchase(this, sku.sku, null)
    }

    /**
     * Views are looked up by id on each call, and the ?. calls skip any that come back null.
     * Example: position 2 gives the third tab the selected background and white text, and the
     * other three the unselected background and the dark color.
     */
    private fun updateBenefitSelection(position: Int) {
        val benefitList = listOf(
            findViewById<AppCompatTextView>(ViewIds2.firstBenefit),
            findViewById<AppCompatTextView>(ViewIds2.secondBenefit),
            findViewById<AppCompatTextView>(ViewIds2.thirdBenefit),
            findViewById<AppCompatTextView>(ViewIds2.fourthBenefit),
        )

        benefitList.forEachIndexed { index, appCompatTextView ->
            if (index == position) {
                appCompatTextView?.setBackgroundResource(ResourceIds.bg_toggle_selected_benefit)
                appCompatTextView?.setTextColor(
                    ContextColorCompat.getColor(
                        this,
                        ResourceColorIds.white
                    )
                )
            } else {
                appCompatTextView?.setBackgroundResource(ResourceIds.bg_toggle_unselected_benefit)
                appCompatTextView?.setTextColor(
                    ContextColorCompat.getColor(
                        this,
                        ResourceColorIds.c_06050e
                    )
                )
            }
        }
    }

}
