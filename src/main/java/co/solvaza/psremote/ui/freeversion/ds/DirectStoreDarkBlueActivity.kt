/*
 * Builds a direct-store purchase screen in the dark-blue layout for the free version. The base
 * class gets its views through the get overrides: video container, video view and recycler view
 * are null, and getBenefitListView returns a new detached RecyclerView on each call. setupViews
 * fills the visible benefit list from a remote-config JSON array, shows the seasonal background
 * only on phones, and fills the title, action and expiry texts from an optional parcelable extra.
 * onProductsLoaded writes the first in-app product's price into the struck-through price view.
 * getStoreConfig reads showBackgroundImage, so it reflects the remote-config value only once
 * setupViews has run.
 */
package co.solvaza.psremote.ui.freeversion.ds

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.databinding.ActivityDsFreeDarkBlueBinding
import com.android.billingclient.api.BillingClient
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BaseAdapter
import unnamed.BoolResIds
import unnamed.ClickHandler
import unnamed.RemoteConfig
import unnamed.DefaultAdapterOption
import unnamed.DirectStorePresenter
import unnamed.FreeVersionManager
import unnamed.ItemAdapter
import unnamed.SkuFormatter

@AndroidEntryPoint
class DirectStoreDarkBlueActivity : Hilt_DirectStoreDarkBlueActivity<ActivityDsFreeDarkBlueBinding>() {
    @Inject
    lateinit var freeVersionManager: FreeVersionManager

    override fun getVideoContainer(): ViewGroup? = null

    /**
     * Every call returns a new presenter, not a shared instance.
     */
    override fun getSkuAdapter(): ItemAdapter = DirectStorePresenter()

    override fun getRecyclerView(): RecyclerView? = null

    override fun getTermsView(): TextView = viewBinding.termAndConditionsTextView

    override fun getPrivacyPolicyView(): TextView = viewBinding.privacyPolicyTextView

    override fun getActionButton(): TextView = viewBinding.titleHeaderTxt

    override fun getVideoView(): VideoView? = null

    override fun getTermTextView(): TextView? = viewBinding.termTextView

    override fun getBenefitListView(): RecyclerView = RecyclerView(this)

    override fun getCloseButton(): ImageView = viewBinding.imgDsFreeDarkBlueClose

    var showBackgroundImage = false

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // True only when the remote flag's second value is set and the device is not a tablet.
        showBackgroundImage = RemoteConfig.isXmasAndroid.second && !resources.getBoolean(BoolResIds.is_tablet)
        viewBinding.imgBgXmas.isVisible = showBackgroundImage
        viewBinding.benefitFreeListView.apply {
            val adapter: ItemAdapter = DirectStorePresenter()
            adapter.attachTo(viewBinding.benefitFreeListView)
            adapter.submitList(
                try {
                    // For example, a value of ["Ad free","Unlimited"] gives two rows. If the JSON
                    // does not parse, or is not an array of plain values, the list falls back to
                    // empty.
                    JsonParser.parseString(RemoteConfig.dsBenefitListFree.second).asJsonArray.map { it.asString }.toMutableList()
                } catch (e: Exception) {
                    listOf()
                },
            )
            // Layout and scroll requests on the list are suppressed after it is filled, so the
            // benefit rows stay fixed.
            suppressLayout(true)
        }
        with(viewBinding) {
            // Strike through the reference price
            txtDsFreeDarkBluePrice.paintFlags = txtDsFreeDarkBluePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            btnDsFreeDarkBlueAction.setOnClickListener(ClickHandler(this@DirectStoreDarkBlueActivity, 16))
            // Without this extra, the title, button and expiry texts keep whatever the layout
            // defines.
            val intentData = intent.getParcelableExtra<DirectStoreData>("EXTRA_DS_DARK_DATA")
            if (intentData != null) {
                txtDsFreeDarkBlueTitle.text = intentData.titleDs
                btnDsFreeDarkBlueAction.text = intentData.actionDsFree
                // Replaces every "%s" with the day count. For example, "Ends in %s days" with
                // dayExpired = 3 becomes "Ends in 3 days".
                txtDsFreeDarkBlueExpiredDays.text = intentData.detailDsFree.replace("%s", "${intentData.dayExpired}")
            }
        }
    }

    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    ) {
        super.onProductsLoaded(fullSkuDetail, showingSkuDetail)
        // Only in-app products are considered, and the first in list order wins. If none are
        // shown, the price text is left unchanged.
        showingSkuDetail.firstOrNull { it.sku.productDetails.productType == BillingClient.ProductType.INAPP }?.let {
            viewBinding.txtDsFreeDarkBluePrice.text = SkuFormatter.format(it.sku.productDetails)
        }
    }

    /**
     * The width passed on is the screen width in dp minus 30. For example, 360 dp gives 330.
     */
    override fun getStoreConfig(): BaseAdapter = DefaultAdapterOption(showBackgroundImage, resources.configuration.screenWidthDp - 30)
}
