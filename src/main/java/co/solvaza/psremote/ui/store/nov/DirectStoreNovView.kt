/*
 * Store screen with a four-page benefit image slider tied to four tappable labels, plus a SKU list
 * whose handling is left to the base class through the getters below. The adapter is created
 * lazily around trialState, and setupViews observes that same LiveData, passing each value to a
 * DirectStoreNovCallback. The slider's auto-scroll runs only while the screen is resumed: it
 * starts in setupViews and onResume and stops in onPause. super.setupViews runs last, after the
 * slider, labels, colors and observer are wired.
 */
package co.solvaza.psremote.ui.store.nov

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.addCallback
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.DirectStoreNovViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BaseAdapter
import unnamed.BenefitClickListener
import unnamed.BillingClientManager
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.DeviceStore
import unnamed.DirectStoreAdapter
import unnamed.DirectStoreNovCallback
import unnamed.ItemAdapter
import unnamed.ResourceColorIds
import unnamed.ResourceIds
import unnamed.SliderAdapter

@AndroidEntryPoint
class DirectStoreNovView : Hilt_DirectStoreNovView<DirectStoreNovViewBinding>() {

    private var directStoreNovAdapter: DirectStoreAdapter? = null

    @Inject
    lateinit var purchaseHandler: DeviceStore

    private var skuViews: List<TextView> = ArrayList()

    /**
     * Starts as a pair of two empty strings; the same instance goes to the adapter in
     * getStoreConfig and is observed in setupViews.
     */
    private val trialState = MutableLiveData(Pair("", ""))

    /**
     * Creates the adapter once and caches it, so trialState is bound to a single adapter however
     * often this is called.
     */
    override fun getStoreConfig(): BaseAdapter {
        return directStoreNovAdapter ?: DirectStoreAdapter(trialState).also {
            directStoreNovAdapter = it
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Back press is routed to DirectStoreNovCallback rather than a plain finish.
        onBackPressedDispatcher.addCallback(this) { DirectStoreNovCallback(this@DirectStoreNovView, 0).invoke(this) }
        val benefitResImage = arrayListOf(
            R.drawable.img_nov_benefit_1,
            R.drawable.img_nov_benefit_2,
            R.drawable.img_nov_benefit_3,
            R.drawable.img_nov_benefit_4
        )
        val benefitSliderAdapter = SliderAdapter(benefitResImage, 0)

        with(viewBinding) {
            benefitSliderPager.adapter = benefitSliderAdapter
            // The order must match benefitResImage, because page index i selects label i below.
            skuViews = listOf(
                benefitNov1,
                benefitNov2,
                benefitNov3,
                benefitNov4
            )

            // Exactly one benefit label is highlighted: the one of the shown page.
            benefitSliderPager.onIndicatorProgress = { selectedIndex, _ ->
                skuViews.forEachIndexed { index, textView ->
                    val isSelected = selectedIndex == index
                    // Example: on page 2, benefitNov3 gets the selected background and white text,
                    // and the other three get the default background and color.
                    textView.setBackgroundResource(
                        if (isSelected) ResourceIds.bg_benefit_nov_selected else ResourceIds.bg_benefit_nov
                    )
                    textView.setTextColor(
                        ContextColorCompat.getColor(
                            textView.context,
                            if (isSelected) ResourceColorIds.white else ResourceColorIds.default_item_nov
                        )
                    )
                }
            }

            // Each label's index matches its position in skuViews and in the image list.
            benefitNov1.setOnClickListener(BenefitClickListener(this, 0))
            benefitNov2.setOnClickListener(BenefitClickListener(this, 1))
            benefitNov3.setOnClickListener(BenefitClickListener(this, 2))
            benefitNov4.setOnClickListener(BenefitClickListener(this, 3))

            // Auto-scroll starts only after the indicator callback is set, so the first page
            // changes already update the labels.
            benefitSliderPager.resumeAutoScroll()

            // Both legal links share one color, while the surrounding term text gets its own.
            val termPrivacyColor = ContextColorCompat.getColor(this@DirectStoreNovView, R.color.ds_nov_term_privacy)
            with(layoutTermPolicy) {
                termAndConditionsView.setTextColor(termPrivacyColor)
                privacyPolicyView.setTextColor(termPrivacyColor)
                termTextView.setTextColor(ContextColorCompat.getColor(this@DirectStoreNovView, R.color.ds_nov_term_text))
            }

            closeButton.setOnClickListener { finish() }

            // One observer is built and reused; LiveData also delivers the current value once the
            // screen becomes active, so the initial empty pair reaches it as well.
            val trialObserver = DirectStoreNovCallback(this@DirectStoreNovView, 1)
            trialState.observe(this@DirectStoreNovView) { trialObserver.invoke(it) }
        }

        super.setupViews(savedInstanceState)
    }

    override fun getRecyclerView(): RecyclerView = viewBinding.skuListView
    override fun getSkuAdapter(): ItemAdapter? = null
    /**
     * Returns a new ImageView that is never placed in the layout, so anything the base class sets
     * on it has no visible effect; the visible close button is wired in setupViews.
     */
    override fun getCloseButton(): ImageView = ImageView(this)

    override fun getBillingManager(): BillingClientManager = billingClientManager


    override fun getPrivacyPolicyView(): TextView = viewBinding.layoutTermPolicy.privacyPolicyView
    override fun getTermsView(): TextView = viewBinding.layoutTermPolicy.termAndConditionsView
    /**
     * Null tells the base class this layout has no action button, video, or separate benefit list.
     */
    override fun getActionButton(): TextView? = null
    override fun getVideoContainer(): ViewGroup? = null
    override fun getVideoView(): VideoView? = null
    override fun getTermTextView(): TextView? = viewBinding.layoutTermPolicy.termTextView
    override fun getBenefitListView(): RecyclerView? = null

    override fun onPause() {
        // Pausing before super.onPause stops page changes while the screen is going to the
        // background.
        viewBinding.benefitSliderPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming after super.onResume restarts scrolling only once the screen is active again.
        viewBinding.benefitSliderPager.resumeAutoScroll()
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
