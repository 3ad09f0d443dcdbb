package co.solvaza.psremote.ui.store.nov

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.addCallback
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
import unnamed.DrawStyle
import unnamed.ItemAdapter
import unnamed.MultiCaseFunction
import unnamed.SliderAdapter
import unnamed.Stack

@AndroidEntryPoint
class DirectStoreNovView : DirectStoreView<DirectStoreNovViewBinding>() {

    private var directStoreNovAdapter: DirectStoreAdapter? = null

    @Inject
    lateinit var purchaseHandler: DeviceStore

    private var skuViews: List<TextView> = ArrayList()

    /**
     * The same Stack instance is passed to the adapter and observed in setupView, so both see the
     * same trial pair.
     */
    private val trialState = Stack<Pair<String, String>>(Pair("", ""))

    override fun getAdapter(): BaseAdapter {
        // The adapter is created on first call and cached. Later calls return the same instance,
        // bound to the same trialState.
        return directStoreNovAdapter ?: DirectStoreAdapter(trialState).also {
            directStoreNovAdapter = it
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // The back handler and the trialState observer at the end use the same callback class,
        // told apart by the case index 0 or 1.
        onBackPressedDispatcher.addCallback(onBackPressed = DirectStoreNovCallback(this, 0))
        val benefitResImage = arrayListOf(
            R.drawable.img_nov_benefit_1,
            R.drawable.img_nov_benefit_2,
            R.drawable.img_nov_benefit_3,
            R.drawable.img_nov_benefit_4
        )
        val benefitSliderAdapter = SliderAdapter(benefitResImage, 0)

        with(binding) {
            benefitSliderPager.adapter = benefitSliderAdapter
            // The order must match both benefitResImage and the indexes 0 to 3 given to
            // BenefitClickListener below.
            skuViews = listOf(
                benefitNov1,
                benefitNov2,
                benefitNov3,
                benefitNov4
            )

            val indicatorCallback = MultiCaseFunction(this@DirectStoreNovView, 0)
            benefitSliderPager.onIndicatorProgress = indicatorCallback

            benefitNov1.setOnClickListener(BenefitClickListener(this, 0))
            benefitNov2.setOnClickListener(BenefitClickListener(this, 1))
            benefitNov3.setOnClickListener(BenefitClickListener(this, 2))
            benefitNov4.setOnClickListener(BenefitClickListener(this, 3))

            DrawStyle.applyStyle(benefitSliderPager)

            val termPrivacyColor = ContextColorCompat.getColor(this@DirectStoreNovView, R.color.ds_nov_term_privacy)
            with(layoutTermPolicy) {
                termAndConditionsView.setTextColor(termPrivacyColor)
                privacyPolicyView.setTextColor(termPrivacyColor)
                termTextView.setTextColor(ContextColorCompat.getColor(this@DirectStoreNovView, R.color.ds_nov_term_text))
            }

            // The layout's own close button is wired here because the closeButton property below
            // does not return it.
            closeButton.setOnClickListener { finish() }

            trialState.observe(this@DirectStoreNovView, DirectStoreNovCallback(this@DirectStoreNovView, 1))
        }

        // Base setup runs last, after the slider, listeners and observer are in place.
        super.setupView(savedInstanceState)
    }

    override val skuListView: RecyclerView
        get() = binding.skuListView
    override val skuAdapterFactory: ItemAdapter?
        get() = null
    /**
     * Returns a new ImageView outside the layout on every access, so anything the base class
     * attaches to it never reaches the screen.
     */
    override val closeButton: ImageView
        get() = ImageView(this)

    override val billingManager: BillingClientManager
        get() = billingClientManager


    override val privacyPolicyView: TextView
        get() = binding.layoutTermPolicy.privacyPolicyView
    override val termAndConditionsView: TextView
        get() = binding.layoutTermPolicy.termAndConditionsView
    override val subtitleView: TextView?
        get() = null
    override val containerView: ViewGroup?
        get() = null
    override val videoView: VideoView?
        get() = null
    override val termTextView: TextView?
        get() = binding.layoutTermPolicy.termTextView
    override val benefitListView: RecyclerView?
        get() = null

    /**
     * Auto-scroll is stopped before pausing and restarted only after resuming, so the slider does
     * not advance while the screen is not in the foreground.
     */
    override fun onPause() {
        binding.benefitSliderPager.pauseAutoScroll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.benefitSliderPager.resumeAutoScroll()
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
