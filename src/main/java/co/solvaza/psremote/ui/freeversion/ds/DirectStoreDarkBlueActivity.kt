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
import unnamed.BaseListAdapter
import unnamed.BillingClientManager
import unnamed.BoolResIds
import unnamed.ClickHandler
import unnamed.ConceptPreference
import unnamed.DefaultAdapterOption
import unnamed.DirectStorePresenter
import unnamed.FreeVersionManager
import unnamed.ItemAdapter
import unnamed.SkuFormatter

@AndroidEntryPoint
class DirectStoreDarkBlueActivity : Hilt_DirectStoreDarkBlueActivity<ActivityDsFreeDarkBlueBinding>() {
    @Inject
    lateinit var skuDataSource: FreeVersionManager

    override val fwIndicatorContainer: ViewGroup? = null

    override val skuAdapter: ItemAdapter
        get() = DirectStorePresenter()

    override val recyclerView: RecyclerView? = null

    override val termsView: TextView
        get() = viewBinding.termAndConditionsTextView

    override val privacyPolicyView: TextView
        get() = viewBinding.privacyPolicyTextView

    override val actionButton: TextView
        get() = viewBinding.titleHeaderTxt

    override val videoView: VideoView? = null

    override val termTextView: TextView?
        get() = viewBinding.termTextView

    override val benefitListView: RecyclerView
        get() = RecyclerView(this)

    override val closeButton: ImageView
        get() = viewBinding.imgDsFreeDarkBlueClose

    var showBackgroundImage = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        // The background is shown only if the preference is on and the device is not a tablet. The
        // flag is kept because storeConfig reads it later.
        showBackgroundImage = ConceptPreference.xmasBackgroundEnabled.second as Boolean && !resources.getBoolean(BoolResIds.is_tablet)
        viewBinding.imgBgXmas.isVisible = showBackgroundImage
        viewBinding.benefitFreeListView.apply {
            val adapter: BaseListAdapter = DirectStorePresenter()
            adapter.attach(viewBinding.benefitFreeListView)
            adapter.setItems(
                try {
                    // Malformed JSON, a non-array value or any non-string element throws, and the
                    // whole list becomes empty rather than partly filled.
                    JsonParser.parseString(ConceptPreference.freeBenefitList.second as String).asJsonArray.map { it.asString }.toMutableList()
                } catch (e: Exception) {
                    listOf()
                },
            )
            // Layout changes to the benefit list are suppressed once its items are set.
            suppressLayout(true)
        }
        with(viewBinding) {
            // Strike through the reference price
            tvDetailMonthlySubscriptionFormat.paintFlags = tvDetailMonthlySubscriptionFormat.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            btnStartFreeVersion.setOnClickListener(ClickHandler(this@DirectStoreDarkBlueActivity, 16))
            // Without this extra, the texts from the layout stay as they are.
            val intentData = intent.getParcelableExtra<DirectStoreData>("EXTRA_DS_DARK_DATA")
            if (intentData != null) {
                tvHeadline.text = intentData.titleDs
                btnStartFreeVersion.text = intentData.actionDsFree
                // Every "%s" becomes the day count. For example, "Free for %s days" with 5 gives
                // "Free for 5 days".
                tv5Dayfreetrael.text = intentData.detailDsFree.replace("%s", "${intentData.dayExpired}")
            }
        }
    }

    override fun provideBillingClientManager(): BillingClientManager {
        return defaultBillingClientManager()
    }

    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    ) {
        super.onProductsLoaded(fullSkuDetail, showingSkuDetail)
        // Only the first in-app product is shown; subscriptions are skipped. If there is none, the
        // struck-through text keeps its previous value.
        showingSkuDetail.firstOrNull { it.sku.productDetails.productType == BillingClient.ProductType.INAPP }?.let {
            viewBinding.tvDetailMonthlySubscriptionFormat.text = SkuFormatter.format(it.sku.productDetails)
        }
    }

    override val storeConfig: BaseAdapter
        get() = DefaultAdapterOption(showBackgroundImage, resources.configuration.screenWidthDp - 30)
}
