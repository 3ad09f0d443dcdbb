package co.solvaza.psremote.ui.store.sept

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.DirectStoreSeptV2ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseAdapter
import unnamed.BillingClientManager
import unnamed.DirectStoreAdapter
import unnamed.DirectStorePresenter
import unnamed.DrawStyle
import unnamed.IndicatorDelegate
import unnamed.ItemAdapter
import unnamed.MultiCaseFunction
import unnamed.SliderAdapter
import unnamed.SliderItem
import unnamed.StoreVariant

@AndroidEntryPoint
class DirectStoreSeptV2View : DirectStoreView<DirectStoreSeptV2ViewBinding>() {

    override val billingManager: BillingClientManager
        get() = billingClientManager

    /**
     * Created on the first getAdapter call and reused afterwards.
     */
    private var directStoreFebAdapter: DirectStoreAdapter? = null
    override fun getAdapter(): BaseAdapter {
        return directStoreFebAdapter ?: DirectStoreAdapter(StoreVariant.V2).also { directStoreFebAdapter = it }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // The slides appear in this order in the pager.
        val list = arrayListOf(
            SliderItem(
                image = R.drawable.slider1,
                title = getString(R.string.slider_1)
            ),
            SliderItem(
                image = R.drawable.slider2,
                title = getString(R.string.slider_2)
            ),
            SliderItem(
                image = R.drawable.slider3,
                title = getString(R.string.slider_3)
            )
        )
        val benefitSliderAdapter = SliderAdapter(list, 1)
        with(binding) {
            benefitSliderPager.adapter = benefitSliderAdapter
            with(indicator) {
                // The same delegate class is used for both indicator states, told apart by case 0
                // for the highlighted dot and case 1 for unselected dots.
                highlighterViewDelegate = IndicatorDelegate(this@DirectStoreSeptV2View, 0)
                unselectedViewDelegate = IndicatorDelegate(this@DirectStoreSeptV2View, 1)
            }
            benefitSliderPager.onIndicatorProgress = MultiCaseFunction(this@DirectStoreSeptV2View, 1)
            // The count is read from the pager after its adapter is assigned above.
            indicator.updateIndicatorCounts(benefitSliderPager.indicatorCount)
            DrawStyle.applyStyle(benefitSliderPager)
        }
        // Base setup runs after the slider and indicator are configured.
        super.setupView(savedInstanceState)
    }

    /**
     * Auto-scroll is stopped before pausing and restarted only after resuming, so the slider does
     * not move while the screen is not in the foreground.
     */
    override fun onPause() {
        binding.benefitSliderPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.benefitSliderPager.resumeAutoScroll()
    }

    override val containerView: ViewGroup?
        get() = null
    override val privacyPolicyView: TextView
        get() = binding.layoutTermPolicy.privacyPolicyView
    override val termAndConditionsView: TextView
        get() = binding.layoutTermPolicy.termAndConditionsView
    override val subtitleView: TextView?
        get() = null
    override val videoView: VideoView?
        get() = null
    override val termTextView: TextView?
        get() = binding.layoutTermPolicy.termTextView
    /**
     * Each access builds a new presenter instead of returning a shared one.
     */
    override val skuAdapterFactory: ItemAdapter
        get() = DirectStorePresenter(StoreVariant.V2)
    override val skuListView: RecyclerView?
        get() = binding.skuListView
    override val benefitListView: RecyclerView?
        get() = binding.benefitListView
    override val closeButton: ImageView
        get() = binding.closeButton

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
