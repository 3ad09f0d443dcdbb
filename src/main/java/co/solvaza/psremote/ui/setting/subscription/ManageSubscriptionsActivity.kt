/*
 * Shows the user's subscription products on a settings screen, with cancellation help, legal links
 * and a terms summary. setupViews reads the remote item config and pairs each product detail held
 * by the billing manager with its config entry by product id. The subscription pairs fill a
 * vertical list; when none remain, a no-subscription message shows instead, both buttons are
 * disabled and the text takes the disabled colour. A second pass over store config ids and current
 * purchases builds the terms text from the subscription products and the first one-time product.
 */
package co.solvaza.psremote.ui.setting.subscription

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.psremote.databinding.ActivitySubscriptionBinding
import com.google.gson.JsonParser
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.RemoteConfig
import unnamed.ResourceColorIds
import unnamed.SubscriptionClickListener
import unnamed.SubscriptionListAdapter
import unnamed.setupWindow

class ManageSubscriptionsActivity :
    Hilt_ManageSubscriptionsActivity<ActivitySubscriptionBinding>() {
    @Inject
    lateinit var billingClientManager: BillingClientManager

    /**
     * Hands the injected manager to the parent class; reading it before injection makes lateinit
     * throw.
     */
    override fun getBillingManager(): BillingClientManager = billingClientManager

    @Inject
    @JvmField
    var adsManager: AdsManager? = null

    companion object {
        const val UNSET_FLAG: Int = 0
    }

    /**
     * Parsed from remote config in setupViews and empty before that; used only to find a product's
     * config entry by matching product id.
     */
    private var iapItems = listOf<IAPItem>()
    /**
     * Rows shown in the list; when it is empty, the screen switches to its no-subscription state.
     */
    var subscriptionSkus = listOf<SkuInfo>()

    override fun setupViews(savedInstanceState: Bundle?) {
        val subscriptionListAdapter =
            SubscriptionListAdapter().apply {
                setShowDivider(false)
            }

        // The config value is parsed and written back out as a JSON array so that
        // IAPItem.parseList receives array text; a value that is not an array makes asJsonArray
        // throw.
        val iapItemJson = RemoteConfig.iapItemConfigs.second.toString()
        val jsonElement = JsonParser.parseString(iapItemJson)
        val jsonArray = jsonElement.asJsonArray
        val jsonString = jsonArray.toString()

        iapItems = IAPItem.parseList(jsonString)
        // Keeps products not typed inapp, attaches the config entry with the same id (null if
        // none), drops products without subscription offers, and keeps the first product of each
        // identical offer list. Example: subA and subB with equal offers plus one inapp product
        // give one row, subA. No loaded details gives an empty list.
        subscriptionSkus =
            billingClientManager.skuDetails.value
                ?.filter { it.productDetails.productType != "inapp" }
                ?.map {
                    val iapItem = iapItems.find { item -> item.item == it.productDetails.productId }
                    SkuInfo(it, iapItem)
                }?.filter { !it.sku.subscriptionOffers.isNullOrEmpty() }
                ?.distinctBy { it.sku.subscriptionOffers }
                ?: listOf()
        val isUnSubscribe = subscriptionSkus.isEmpty()

        viewBinding.txtNoManageSubscription.visibility =
            if (isUnSubscribe) View.VISIBLE else View.GONE

        viewBinding.listView.visibility =
            if (!isUnSubscribe) View.VISIBLE else View.GONE

        viewBinding.btnCancelSubscription.isEnabled = !isUnSubscribe
        viewBinding.btnCancelSubscriptionView.isEnabled = !isUnSubscribe

        // Each colour falls back to the same disabled resource, so the links and help text match
        // the disabled buttons.
        val manageWhiteBlueColorPJ = ContextColorCompat.getColor(this,
            if (isUnSubscribe) ResourceColorIds.manage_subs_disabled else ResourceColorIds.manage_subs_enabled)

        val textHowToCancelPJ = ContextColorCompat.getColor(this,
            if (isUnSubscribe) ResourceColorIds.manage_subs_disabled else ResourceColorIds.text_how_to_cancel)

        val itemTermPolicyTermPJ = ContextColorCompat.getColor(this,
            if (isUnSubscribe) ResourceColorIds.manage_subs_disabled else ResourceColorIds.item_term_policy_term)

        viewBinding.layoutTermPolicy.apply {
            this.privacyPolicyView.setTextColor(manageWhiteBlueColorPJ)
            this.termAndConditionsView.setTextColor(manageWhiteBlueColorPJ)
        }
        viewBinding.btnHowToCancelView.setTextColor(textHowToCancelPJ)
        viewBinding.layoutTermPolicy.termTextView.setTextColor(itemTermPolicyTermPJ)

        subscriptionListAdapter.updateItems(subscriptionSkus.toMutableList())
        viewBinding.apply {
            listView.layoutManager =
                LinearLayoutManager(
                    this@ManageSubscriptionsActivity,
                    LinearLayoutManager.VERTICAL,
                    false,
                )
        }
        viewBinding.listView.adapter = subscriptionListAdapter
        with(viewBinding) {
            // One listener class serves all three buttons, told apart by the number passed: 0 for
            // cancel, 1 for how-to-cancel, 2 for back.
            btnCancelSubscription.setOnClickListener(SubscriptionClickListener(this@ManageSubscriptionsActivity, 0))
            btnHowToCancel.setOnClickListener(SubscriptionClickListener(this@ManageSubscriptionsActivity, 1))
            imgBack.setOnClickListener(SubscriptionClickListener(this@ManageSubscriptionsActivity, 2))
        }

        viewBinding.layoutTermPolicy.apply {
            termAndConditionsTextView.setOnRippleCompleteListener { openTermOfUse() }
            privacyPolicyTextView.setOnRippleCompleteListener { openPrivacyPolicy() }
        }

        // Unlike the list above, this mapping keeps inapp products too, because the terms text
        // needs a one-time product.
        val storeConfigItems =
            RemoteConfig.storeConfigsV3.second.toString().let { StoreConfigItem.parse(it) }
        val skuInfoDataList =
            billingClientManager.skuDetails.value?.map {
                val iapItem =
                    iapItems.find { item -> item.item == it.productDetails.productId }
                SkuInfo(it, iapItem)
            }

        // Store config ids come first, then the first product id of each current purchase;
        // duplicates are removed, and each id becomes its matching product, with unmatched ids
        // skipped. Example: config [m, y] plus a purchase of y gives [m, y].
        val aGroup =
            ((storeConfigItems?.items ?: listOf()) + (
                billingClientManager.purchases.value
                    ?: listOf()
            ).map { it.products.firstOrNull() })
                .distinct()
                .mapNotNull { skuInfoDataList?.firstOrNull { s -> s.sku.productDetails.productId == it } }.toMutableList()

        // A holds every matched subscription in that order; B is only the first one-time product,
        // or null when there is none.
        val A: List<SkuInfo> = aGroup.filter { it.sku.productDetails.productType == "subs" }
        val B: SkuInfo? = aGroup.firstOrNull { it.sku.productDetails.productType == "inapp" }

        viewBinding.layoutTermPolicy.apply {
            termTextView.text = RemoteConfig.buildSubscriptionTerms(A, B, this@ManageSubscriptionsActivity)
        }
    }


    private fun openTermOfUse() = BrowserUtils.openTermsOfUse(this)

    private fun openPrivacyPolicy() = BrowserUtils.openPrivacyPolicy(this)

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setupWindow()
}


}
