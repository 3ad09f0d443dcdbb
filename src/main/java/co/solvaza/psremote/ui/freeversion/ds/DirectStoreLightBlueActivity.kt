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
import unnamed.BaseListAdapter
import unnamed.BoolResIds
import unnamed.ClickHandler
import unnamed.ConceptPreference
import unnamed.DefaultAdapterOption
import unnamed.DirectStorePresenter
import unnamed.FreeVersionManager
import unnamed.ItemAdapter
import unnamed.SkuFormatter

@AndroidEntryPoint
class DirectStoreLightBlueActivity : Hilt_DirectStoreLightBlueActivity<ActivityDsFreeLightBlueBinding>() {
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
        get() = viewBinding.btnStartFreeVersion

    override val videoView: VideoView? = null

    override val termTextView: TextView?
        get() = viewBinding.termTextView

    override val benefitListView: RecyclerView
        get() = RecyclerView(this)

    override val closeButton: ImageView
        get() = viewBinding.imgClose

    var showBackgroundImage = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        // The background needs the preference on and a non-tablet device. The result is kept for
        // storeConfig.
        showBackgroundImage = ConceptPreference.xmasBackgroundEnabled.second as Boolean && !resources.getBoolean(BoolResIds.is_tablet)
        viewBinding.imgBgXmas.isVisible = showBackgroundImage
        viewBinding.benefitFreeListView.apply {
            val adapter: BaseListAdapter = DirectStorePresenter()
            adapter.attach(viewBinding.benefitFreeListView)
            adapter.setItems(
                try {
                    // Bad JSON, a non-array value or a non-string element leaves the benefit list
                    // empty, not partial.
                    JsonParser.parseString(ConceptPreference.freeBenefitList.second as String).asJsonArray.map { it.asString }.toMutableList()
                } catch (e: Exception) {
                    listOf()
                },
            )
            // Layout changes to the benefit list are suppressed once it is filled.
            suppressLayout(true)
        }
        with(viewBinding) {
            // Strike through the reference price
            tvDetailMonthlySubscriptionFormat.paintFlags = tvDetailMonthlySubscriptionFormat.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            btnStartFreeVersion.setOnClickListener(ClickHandler(this@DirectStoreLightBlueActivity, 18))
            // This screen reads its own extra key; if it is absent, the layout texts are kept.
            val intentData = intent.getParcelableExtra<DirectStoreData>("EXTRA_DS_LIGHT_DATA")
            if (intentData != null) {
                tvHeadline.text = intentData.titleDs
                btnStartFreeVersion.text = intentData.actionDsFree
                // Each "%s" is replaced by the day count. For example, "%s-day trial" with 7 gives
                // "7-day trial".
                tv5Dayfreetrael.text = intentData.detailDsFree.replace("%s", "${intentData.dayExpired}")
            }
        }
    }

    override fun onProductsLoaded(
        fullSkuDetail: ArrayList<SkuInfo>,
        showingSkuDetail: ArrayList<SkuInfo>,
    ) {
        super.onProductsLoaded(fullSkuDetail, showingSkuDetail)
        // Shows the price of the first in-app product only. With no in-app product, the text is
        // left unchanged.
        showingSkuDetail.firstOrNull { it.sku.productDetails.productType == BillingClient.ProductType.INAPP }?.let {
            viewBinding.tvDetailMonthlySubscriptionFormat.text = SkuFormatter.format(it.sku.productDetails)
        }
    }

    override val storeConfig: BaseAdapter
        get() = DefaultAdapterOption(showBackgroundImage, resources.configuration.screenWidthDp - 30)
}
