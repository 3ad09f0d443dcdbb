/*
 * Supplies the store screen's views from its binding, returns null for the benefit list, video,
 * video container and action button, and shows benefit images in an auto-scrolling slider pager.
 * setupViews wires the slider adapter and progress listener before it calls the base setup. The
 * slider's auto-scroll is paused in onPause and resumed in onResume. The store adapter is created
 * on first request, and the same instance is returned afterwards, while getSkuAdapter returns
 * null.
 */
package co.solvaza.psremote.ui.store.v4

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityDirectStoreV4Binding
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseAdapter
import unnamed.IndicatorProgressListener
import unnamed.ItemAdapter
import unnamed.DirectStoreAdapter
import unnamed.StoreVariant
import unnamed.SliderAdapter

@AndroidEntryPoint
class DirectStoreV4Activity : Hilt_DirectStoreV4Activity<ActivityDirectStoreV4Binding>() {

    override fun getCloseButton(): ImageView {
        return viewBinding.closeButton
    }

    override fun getRecyclerView(): RecyclerView {
        val skuListView = viewBinding.skuListView
        // A new three-column GridLayoutManager is set on every call, replacing the previous one.
        skuListView.layoutManager = GridLayoutManager(this, 3)
        return skuListView
    }

    override fun getBenefitListView(): RecyclerView? {
        return null
    }

    override fun getVideoView(): VideoView? {
        return null
    }

    override fun getActionButton(): TextView? {
        return null
    }

    override fun getVideoContainer(): ViewGroup? {
        return null
    }

    override fun getTermTextView(): TextView {
        return viewBinding.termTextView
    }

    override fun getPrivacyPolicyView(): TextView {
        return viewBinding.privacyPolicyView
    }

    override fun getTermsView(): TextView {
        return viewBinding.termAndConditionsView
    }

    override fun setupViews(bundle: Bundle?) {
        // Three benefit images, and the second argument, 2, is also passed to the progress
        // listener below.
        val sliderAdapter = SliderAdapter(
            arrayListOf(
                R.drawable.img_benefit_ds_v4_1,
                R.drawable.img_benefit_ds_v4_2,
                R.drawable.img_benefit_ds_v4_3,
            ),
            2,
        )

        with(viewBinding) {
            benefitSliderPager.apply {
                adapter = sliderAdapter
            }
        }

        val listener = IndicatorProgressListener(2, viewBinding, this)
        with(viewBinding) {
            benefitSliderPager.apply {
                onIndicatorProgress = listener
            }
        }

        // The base setup runs last, after the slider adapter and listener are in place.
        super.setupViews(bundle)
    }

    override fun onPause() {
        // Auto-scroll stops before the base onPause and restarts only after the base onResume has
        // run.
        viewBinding.benefitSliderPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.benefitSliderPager.resumeAutoScroll()
    }

    lateinit var directStoreV4Adapter: DirectStoreAdapter

    override fun getStoreConfig(): BaseAdapter {
        // The initialization check makes repeated calls reuse one V4 adapter instead of building a
        // new one.
        if (!::directStoreV4Adapter.isInitialized) {
            directStoreV4Adapter = DirectStoreAdapter(StoreVariant.V4)
        }
        return directStoreV4Adapter
    }

    override fun getSkuAdapter(): ItemAdapter? {
        return null
    }

    companion object {
        const val initialPage = 0
    }
}
