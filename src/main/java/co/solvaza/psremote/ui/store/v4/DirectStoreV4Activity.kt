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
import unnamed.BaseViewModel
import unnamed.IndicatorProgressListener
import unnamed.ItemAdapter
import unnamed.SkuListAdapter2
import unnamed.SliderAdapter

@AndroidEntryPoint
class DirectStoreV4Activity : BaseDirectStoreActivity<ActivityDirectStoreV4Binding>() {

    override fun getCloseImage(): ImageView {
        return binding.closeButton
    }

    override fun getListView(): RecyclerView {
        val skuListView = binding.skuListView
        // Each call installs a fresh three-column grid on the same view.
        skuListView.layoutManager = GridLayoutManager(this, 3)
        return skuListView
    }

    /**
     * This layout has no benefit list, video, close text or header, so these getters return null.
     */
    override fun getBenefitListView(): RecyclerView? {
        return null
    }

    override fun getVideoView(): VideoView? {
        return null
    }

    override fun getCloseText(): TextView? {
        return null
    }

    override fun getHeaderContainer(): ViewGroup? {
        return null
    }

    override fun getTermTextView(): TextView {
        return binding.termTextView
    }

    override fun getPrivacyPolicyTextView(): TextView {
        return binding.privacyPolicyView
    }

    override fun getTermAndConditionsTextView(): TextView {
        return binding.termAndConditionsView
    }

    override fun setupViews(bundle: Bundle?) {
        // The slider shows three benefit images.
        val sliderAdapter = SliderAdapter(
            arrayListOf(
                R.drawable.img_benefit_ds_v4_1,
                R.drawable.img_benefit_ds_v4_2,
                R.drawable.img_benefit_ds_v4_3,
            ),
            2,
        )

        with(binding) {
            benefitSlider.apply {
                setAdapter(sliderAdapter)
            }
        }

        val listener = IndicatorProgressListener(2, binding, this)
        with(binding) {
            benefitSlider.apply {
                setOnIndicatorProgress(listener)
            }
        }

        // The slider has its adapter and progress listener before the base setup runs.
        super.setupViews(bundle)
    }

    override fun getPresenter(): BaseViewModel {
        return viewModel
    }

    override fun onPause() {
        // The slider is paused before the base class pauses and resumed after it resumes. It
        // advances only while the activity is in the foreground.
        binding.benefitSlider.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.benefitSlider.resume()
    }

    lateinit var directStoreV4Adapter: SkuListAdapter2

    override fun createAdapter(): BaseAdapter {
        // Repeated calls return the same adapter instance instead of replacing it with an empty
        // one.
        if (!::directStoreV4Adapter.isInitialized) {
            directStoreV4Adapter = SkuListAdapter2(ArrayList())
        }
        return directStoreV4Adapter
    }

    override fun createController(): ItemAdapter? {
        return null
    }

    companion object {
        const val initialPage = 0
    }
}
