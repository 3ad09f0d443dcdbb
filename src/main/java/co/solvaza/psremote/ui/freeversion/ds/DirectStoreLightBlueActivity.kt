/*
 * Builds the light-blue variant of the direct-store screen for the free version. The base class
 * gets its views through the get overrides, with null video parts and a new detached RecyclerView
 * for getBenefitListView on each call. setupViews fills the benefit list from remote-config JSON,
 * shows the seasonal image only on non-tablets, and fills the texts from the EXTRA_DS_LIGHT_DATA
 * parcel. Once products load, the first in-app price goes into the struck-through price view.
 * getStoreConfig depends on showBackgroundImage having been set in setupViews first.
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
import co.solvaza.psremote.databinding.ActivityDsFreeLightBlueBinding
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
class DirectStoreLightBlueActivity : Hilt_DirectStoreLightBlueActivity<ActivityDsFreeLightBlueBinding>() {
    @Inject
    lateinit var freeVersionManager: FreeVersionManager

    override fun getVideoContainer(): ViewGroup? = null

    /**
     * A fresh presenter is built on each call.
     */
    override fun getSkuAdapter(): ItemAdapter = DirectStorePresenter()

    override fun getRecyclerView(): RecyclerView? = null

    override fun getTermsView(): TextView = viewBinding.termAndConditionsTextView

    override fun getPrivacyPolicyView(): TextView = viewBinding.privacyPolicyTextView

    /**
     * The same button is given to the base class and also gets its own click handler with code 18
     * in setupViews.
     */
    override fun getActionButton(): TextView = viewBinding.btnStartFreeVersion

    override fun getVideoView(): VideoView? = null

    override fun getTermTextView(): TextView? = viewBinding.termTextView

    override fun getBenefitListView(): RecyclerView = RecyclerView(this)

    override fun getCloseButton(): ImageView = viewBinding.imgClose

    var showBackgroundImage = false

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // The image is shown only when both conditions hold: the remote flag's second value is
        // true and the device is not a tablet.
        showBackgroundImage = RemoteConfig.isXmasAndroid.second && !resources.getBoolean(BoolResIds.is_tablet)
        viewBinding.imgBgXmas.isVisible = showBackgroundImage
        viewBinding.benefitFreeListView.apply {
            val adapter: ItemAdapter = DirectStorePresenter()
            adapter.attachTo(viewBinding.benefitFreeListView)
            adapter.submitList(
                try {
                    // A config value such as ["A","B"] becomes two rows. Invalid JSON, or JSON
                    // that is not an array of primitives, leaves the list empty.
                    JsonParser.parseString(RemoteConfig.dsBenefitListFree.second).asJsonArray.map { it.asString }.toMutableList()
                } catch (e: Exception) {
                    listOf()
                },
            )
            // Freezes layout and scrolling of the benefit list once it has its items.
            suppressLayout(true)
        }
        with(viewBinding) {
            // Strike through the reference price
            txtDsFreeLightBluePrice.paintFlags = txtDsFreeLightBluePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            btnStartFreeVersion.setOnClickListener(ClickHandler(this@DirectStoreLightBlueActivity, 18))
            // When the extra is absent, nothing is changed and the layout's own texts stay.
            val intentData = intent.getParcelableExtra<DirectStoreData>("EXTRA_DS_LIGHT_DATA")
            if (intentData != null) {
                txtDsLightDarkBlueTitle.text = intentData.titleDs
                btnStartFreeVersion.text = intentData.actionDsFree
                // Each "%s" in the detail text becomes the day count. For example, "Free for %s
                // days" with 5 becomes "Free for 5 days".
                txtDsLightDarkBlueExpiredDays.text = intentData.detailDsFree.replace("%s", "${intentData.dayExpired}")
            }
        }
    }

    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    ) {
        super.onProductsLoaded(fullSkuDetail, showingSkuDetail)
        // Only the first in-app product in the showing list sets the price, and subscriptions are
        // skipped.
        showingSkuDetail.firstOrNull { it.sku.productDetails.productType == BillingClient.ProductType.INAPP }?.let {
            viewBinding.txtDsFreeLightBluePrice.text = SkuFormatter.format(it.sku.productDetails)
        }
    }

    /**
     * The width argument is screenWidthDp minus 30. For example, 400 dp gives 370.
     */
    override fun getStoreConfig(): BaseAdapter = DefaultAdapterOption(showBackgroundImage, resources.configuration.screenWidthDp - 30)
}
