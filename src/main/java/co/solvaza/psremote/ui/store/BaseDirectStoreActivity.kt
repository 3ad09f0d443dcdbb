/*
 * Base activity for the direct store screen: it wires the terms, privacy, close and action
 * controls, fills a benefit list from remote config, plays an optional video and builds the
 * subscription terms text once products load. Subclasses supply each view through the abstract
 * getters. A null return makes the base class skip that step, except for the close button, which
 * must exist. Billing and ad managers are injected, and showAdThenAction puts an ad in front of a
 * finishing action for users who are not premium. onCreate stores the ad mode and the condition
 * extra before the superclass onCreate runs, and a non-empty purchase list closes the screen.
 */
package co.solvaza.psremote.ui.store

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.directStore.CommonDirectStoreActivity

import com.google.gson.JsonParser

import javax.inject.Inject

import unnamed.AdPlacement
import unnamed.AdsManager
import unnamed.AdsMode
import unnamed.BillingClientManager
import unnamed.BrowserUtils
import unnamed.DirectStoreSettings
import unnamed.ItemAdapter
import unnamed.RemoteConfig
import unnamed.nonNull
import unnamed.playVideo
import androidx.viewbinding.ViewBinding

abstract class BaseDirectStoreActivity<T : ViewBinding>(clazz: Class<*>) :
    CommonDirectStoreActivity<T>(clazz) {


    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    var dsCondition2: String = ""

    /**
     * Premium users get the action at once. Others see an ad on the "dismiss_ds" placement, and
     * the action is passed as its callback, so it runs when the ad flow calls back.
     */
    fun showAdThenAction(condition: String, action: () -> Unit) {
        if (billingClientManager.isPremium) {
            action()
        } else {
            // the action runs right away when no ad is shown
            if (!adsManager.showAd(this, "dismiss_ds", { action() })) {
                action()
            }
        }
    }

    abstract fun getTermsView(): TextView?

    abstract fun getPrivacyPolicyView(): TextView?

    abstract fun getActionButton(): TextView?
    abstract fun getCloseButton(): ImageView

    abstract fun getTermTextView(): TextView?

    abstract fun getVideoView(): VideoView?

    abstract fun getVideoContainer(): ViewGroup?

    abstract fun getBenefitListView(): RecyclerView?

    abstract fun getSkuAdapter(): ItemAdapter?

    override fun setupViews(savedInstanceState: Bundle?) {
        getTermsView()?.setOnClickListener {
            BrowserUtils.openTermsOfUse(this)
        }

        getPrivacyPolicyView()?.setOnClickListener {
            BrowserUtils.openPrivacyPolicy(this)
        }

        // The action button finishes the screen through showAdThenAction. It is shown only when
        // the remote value is exactly "true"; any other string hides it.
        getActionButton()?.let {
            it.setOnClickListener { showAdThenAction("dismiss_ds") { finish() } }
            it.setVisibility(
                when (RemoteConfig.showCloseDsText.second) {
                    "true" -> View.VISIBLE
                    else -> View.GONE
                }
            )
        }

        // Close goes through the back dispatcher rather than finish(), so any back callback a
        // subclass registers decides what happens.
        with(getCloseButton()) {
            setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            setVisibility(
                when (RemoteConfig.showCloseDsButton.second) {
                    "true" -> View.VISIBLE
                    else -> View.GONE
                }
            )
        }

        // The remote benefit list must be a JSON array of strings, and Gson throws on a value that
        // is not an array or an element that is not a string. suppressLayout(true) then freezes
        // the list's layout and scrolling.
        getBenefitListView()?.let { rvList ->
            val skuAdapter = getSkuAdapter()
            skuAdapter?.attachTo(rvList)
            skuAdapter?.submitList(
                JsonParser.parseString(
                    RemoteConfig.directStoreBenefitList.second
                ).asJsonArray.map {
                    it.asString
                }.toMutableList()
            )
            rvList.suppressLayout(true)
        }


    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override val isDirectStoreScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        DirectStoreSettings.adsMode = AdsMode.DEFAULT
        dsCondition2 = intent?.getStringExtra("KEY_DS_CONDITION").nonNull()
        // The ad mode and dsCondition2 are set before the superclass onCreate, so anything the
        // base class does there already sees them. A missing extra passes null to nonNull().
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The video plays on every start, but only when both the container and the video view are
        // non-null.
        getVideoContainer()?.let {
            getVideoView()?.let { videoView ->
                videoView.playVideo(AdPlacement.direct_store, it, true)
            }
        }
    }

    override fun getPrimaryAdId(): String {
        return DirectStoreSettings.primaryAdId()
    }

    override fun getSecondaryAdId(): String {
        return RemoteConfig.iapItemConfigs.second
    }

    override fun onItemsLoaded(purchaseList: List<*>) {
        if (purchaseList.isNotEmpty()) {
            finish()
        }
    }

    /**
     * The terms text gets all shown products of type "subs" and only the first "inapp" product, or
     * null if there is none.
     */
    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>
    ) {
        val subscriptions = showingSkuDetail.filter {
            it.sku.productDetails.productType == "subs"
        }
        val inApp = showingSkuDetail.firstOrNull {
            it.sku.productDetails.productType == "inapp"
        }
        getTermTextView()?.text =
            RemoteConfig.buildSubscriptionTerms(subscriptions, inApp, this)
    }
}
