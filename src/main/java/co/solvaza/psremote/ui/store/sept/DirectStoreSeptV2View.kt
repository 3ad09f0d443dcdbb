/*
 * Variant V2 store screen with a three-page captioned image slider and a dot indicator whose
 * highlighter slides along with the pager's scroll. The store adapter is created lazily and cached
 * for V2, and each getSkuAdapter call builds a new V2 presenter. Auto-scroll starts in setupViews
 * and onResume and stops in onPause. This layout has no video, so the video getters return null,
 * and the legal views come from the included term layout.
 */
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
import unnamed.IndicatorDelegate
import unnamed.ItemAdapter
import unnamed.SliderAdapter
import unnamed.SliderItem
import unnamed.StoreVariant

@AndroidEntryPoint
class DirectStoreSeptV2View : Hilt_DirectStoreSeptV2View<DirectStoreSeptV2ViewBinding>() {

    override fun getBillingManager(): BillingClientManager = billingClientManager

    private var directStoreFebAdapter: DirectStoreAdapter? = null
    override fun getStoreConfig(): BaseAdapter {
        // Creates the V2 adapter on first use and returns the cached one after that.
        return directStoreFebAdapter ?: DirectStoreAdapter(StoreVariant.V2).also { directStoreFebAdapter = it }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Each slider page pairs an image with its caption text, in page order.
        val list = arrayListOf(
            SliderItem(
                imageId = R.drawable.slider1,
                content = getString(R.string.slider_1)
            ),
            SliderItem(
                imageId = R.drawable.slider2,
                content = getString(R.string.slider_2)
            ),
            SliderItem(
                imageId = R.drawable.slider3,
                content = getString(R.string.slider_3)
            )
        )
        val benefitSliderAdapter = SliderAdapter(list, 1)
        with(viewBinding) {
            benefitSliderPager.adapter = benefitSliderAdapter
            with(indicator) {
                // The highlighter and the unselected dots each get their own IndicatorDelegate,
                // with 0 and 1 passed respectively.
                highlighterViewDelegate = IndicatorDelegate(this@DirectStoreSeptV2View, 0)
                unselectedViewDelegate = IndicatorDelegate(this@DirectStoreSeptV2View, 1)
            }
            // The highlighter follows the pager: it sits on the dot of the shown page and slides
            // toward the next one with the scroll offset.
            benefitSliderPager.onIndicatorProgress = { position, offset ->
                val dots = indicator.llUnselectedIndicators
                val current = dots.getChildAt(position)
                val next = dots.getChildAt(position + 1)
                if (current != null) {
                    // getChildAt returns null outside the child range, so on the last page the
                    // highlighter stays on its dot. Example: dots at x 0 and 40, position 0,
                    // offset 0.25 puts it at 10.
                    indicator.highlighterView?.x = if (next == null || offset == 0.0f) current.x
                    else current.x + (next.x - current.x) * offset
                }
            }
            // The dots are created here, after the progress callback is set; the null check on
            // current covers any callback that arrives before they exist.
            indicator.updateIndicatorCounts(benefitSliderPager.indicatorCount)
            // Scrolling starts only after the adapter, indicator and dot count are ready.
            benefitSliderPager.resumeAutoScroll()
        }
        // The base setup runs after the slider and indicator are configured.
        super.setupViews(savedInstanceState)
    }

    override fun onPause() {
        // Pausing before super.onPause stops auto-scroll while the screen is leaving the
        // foreground.
        viewBinding.benefitSliderPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming after super.onResume restarts auto-scroll only once the screen is active again.
        viewBinding.benefitSliderPager.resumeAutoScroll()
    }

    override fun getVideoContainer(): ViewGroup? = null
    override fun getPrivacyPolicyView(): TextView = viewBinding.layoutTermPolicy.privacyPolicyView
    override fun getTermsView(): TextView = viewBinding.layoutTermPolicy.termAndConditionsView
    override fun getActionButton(): TextView? = null
    override fun getVideoView(): VideoView? = null
    override fun getTermTextView(): TextView? = viewBinding.layoutTermPolicy.termTextView
    /**
     * Each call returns a new presenter rather than a shared instance.
     */
    override fun getSkuAdapter(): ItemAdapter = DirectStorePresenter(StoreVariant.V2)
    override fun getRecyclerView(): RecyclerView? = viewBinding.skuListView
    override fun getBenefitListView(): RecyclerView? = viewBinding.benefitListView
    override fun getCloseButton(): ImageView = viewBinding.closeButton

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
