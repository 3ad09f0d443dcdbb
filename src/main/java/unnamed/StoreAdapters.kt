/*
 * Adapters and helpers for the store screens. ItemAdapter and its subclasses fill benefit lists of
 * plain strings into a row layout that each subclass names. DefaultAdapterOption and
 * DirectStoreAdapter extend BaseAdapter and bind product rows; each chooses the holder type in
 * createViewHolder and casts to it in bindViewHolder, so the two overrides must stay in step.
 * BaseSliderAdapter, the indicator delegates and BenefitClickListener drive the benefit sliders
 * and their dots.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import co.solvaza.psremote.databinding.ActivityDirectStoreV4Binding
import co.solvaza.psremote.databinding.DirectStoreNovViewBinding
import androidx.lifecycle.MutableLiveData
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R

/**
 * A store's list of benefit lines (plain strings from remote config).
 */
abstract class ItemAdapter(items: MutableList<String> = ArrayList()) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * This is the very list passed in, not a copy, so submitList's clear and addAll also change
     * the caller's list.
     */
    val items: MutableList<String> = items

    abstract fun getLayoutId(): Int

    /** Binds one benefit line into its row. */
    open fun bind(view: View, text: String, position: Int) {
        (view.findViewById<TextView>(R.id.textView) ?: view as? TextView)?.text = text
    }

    fun attachTo(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            // A layout manager already set on the view is kept; otherwise rows stack vertically.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    fun submitList(list: List<String>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound; there is no diffing between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inflating against the parent without attaching lets the row take the parent's layout params
     * while RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        bind(holder.itemView, items[position], position)
}

/** The benefit list of the day-1 and default stores. */
class DefaultSkuAdapter(items: MutableList<String>) : ItemAdapter(items) {
    override fun getLayoutId(): Int = R.layout.item_benefit_d1
}

/**
 * The default product list: one row per product with name, description and price; the row width
 * is fixed when [itemWidth] is positive, and [showBackgroundImage] keeps the row's background.
 */
class DefaultAdapterOption(
    private val showBackgroundImage: Boolean,
    private val itemWidth: Int
) : BaseAdapter() {

    override fun getLayoutId(): Int = R.layout.item_direct_store_v3

    override fun createViewHolder(view: View): BaseViewHolder {
        // Only a positive itemWidth overrides the inflated width, passed through BrowserUtils.dp;
        // a row whose layoutParams are still null keeps its size.
        if (itemWidth > 0) view.layoutParams = view.layoutParams?.apply { width = BrowserUtils.dp(itemWidth) }
        // With showBackgroundImage false, whatever background the layout gave the row is removed.
        if (!showBackgroundImage) view.background = null
        return SkuViewHolder(view)
    }

    override fun bindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        itemCheckedVisibility: Boolean,
        itemTrialText: String?,
        isTrialText: Boolean,
        tagNew: Boolean,
        tagBestValue: Boolean,
        tagCheaperBySavings: Boolean
    ) {
        // The cast holds because createViewHolder here always returns SkuViewHolder.
        val viewHolder = holder as SkuViewHolder
        viewHolder.titleView?.text = displayName
        viewHolder.descriptionView?.text = description
        viewHolder.priceView?.text = price
        // Looked up on each bind, and skipped through ?. when the row layout lacks the view.
        holder.itemView.findViewById<View>(R.id.labelSpecial)?.visibility = if (tagBestValue) View.VISIBLE else View.GONE
        holder.itemView.findViewById<View>(R.id.purchasedTextView)?.visibility =
            if (itemCheckedVisibility) View.VISIBLE else View.GONE
    }
}

enum class AdsMode { DEFAULT }

/** Settings shared by the direct-store screens. */
object DirectStoreSettings {
    /** How the open store treats ads; set by each store as it opens. */
    @JvmStatic
    var adsMode: AdsMode = AdsMode.DEFAULT

    /** The store configs JSON the direct stores pick their products from. */
    @JvmStatic
    fun primaryAdId(): String = RemoteConfig.storeConfigsV3.second
}

/** The look variants of the direct stores. */
enum class StoreVariant { DEFAULT, V1, V2, V3, V4, NOV }

/** The benefit list of a direct store, in the row style of its variant. */
class DirectStorePresenter(private val variant: StoreVariant = StoreVariant.DEFAULT) : ItemAdapter() {
    override fun getLayoutId(): Int =
        if (variant == StoreVariant.DEFAULT) R.layout.item_benefit_view_v3 else R.layout.item_benefit_sept
}

/** The product list of the September stores, in the row style of its variant. */
class DirectStoreAdapter(private val variant: StoreVariant) : BaseAdapter() {

    /**
     * Null for the primary constructor; only the November constructor sets it, so other variants
     * post no trial info.
     */
    private var trialState: MutableLiveData<Pair<String, String>>? = null

    /** The November store's list; the first trial product's (price, trial period) goes to [trialState]. */
    constructor(trialState: MutableLiveData<Pair<String, String>>) : this(StoreVariant.NOV) {
        // The this(...) call runs first and fixes the variant at NOV before the field is set.
        this.trialState = trialState
    }

    override fun submitItems(list: List<SkuInfo>) {
        super.submitItems(list)
        // Runs after the base adapter takes the list. With [A, B] where only B is a trial priced
        // "$4.99" over "P1W", it posts ("$4.99", "P1W"); with no trial it posts ("", ""), so
        // observers get a value on every submit. Assigning value rather than posting means this
        // must run on the main thread.
        trialState?.value = list.firstOrNull { it.isTrial }?.let { Pair(it.formattedPrice, it.trialPeriod) } ?: Pair("", "")
    }

    /**
     * V1 and DEFAULT both fall through to the September v1 row.
     */
    override fun getLayoutId(): Int = when (variant) {
        StoreVariant.V2 -> R.layout.item_ds_sept_v2
        StoreVariant.V3 -> R.layout.item_ds_sept_v3
        StoreVariant.V4 -> R.layout.item_ds_v4
        StoreVariant.NOV -> R.layout.item_ds_nov
        else -> R.layout.item_ds_sept_v1
    }

    /**
     * Only V4 gets SkuViewHolder3, which is what sends bindViewHolder down its first branch.
     */
    override fun createViewHolder(view: View): BaseViewHolder =
        if (variant == StoreVariant.V4) SkuViewHolder3(view) else SkuViewHolder(view)

    override fun bindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        itemCheckedVisibility: Boolean,
        itemTrialText: String?,
        isTrialText: Boolean,
        tagNew: Boolean,
        tagBestValue: Boolean,
        tagCheaperBySavings: Boolean
    ) {
        if (holder is SkuViewHolder3) {
            // A trial product shows its trial and the price after it instead of the plain price.
            holder.skuTitle.text = displayName
            holder.skuDescription.text = description
            holder.skuPrice.text = price
            holder.skuLabel.visibility = if (tagBestValue) View.VISIBLE else View.GONE
            holder.trialTitle.visibility = if (isTrialText) View.VISIBLE else View.GONE
            holder.trialDescription.visibility = if (isTrialText) View.VISIBLE else View.GONE
            holder.priceAfterTrial.visibility = if (isTrialText) View.VISIBLE else View.GONE
            // A null trial text clears the title instead of leaving a recycled row's old text.
            holder.trialTitle.text = itemTrialText.orEmpty()
            // The price after the trial is the same price string the plain price view shows.
            holder.priceAfterTrial.text = price
            // Hides the divider on the last row only: with three rows, positions 0 and 1 show it
            // and position 2 does not.
            holder.skuDivider.visibility = if (position < items.lastIndex) View.VISIBLE else View.GONE
            // Returning here keeps the SkuViewHolder cast below from running on a SkuViewHolder3.
            return
        }
        val viewHolder = holder as SkuViewHolder
        viewHolder.titleView?.text = displayName
        // Rows without a price view show the price in the description.
        viewHolder.descriptionView?.text = if (viewHolder.priceView == null) "$description $price" else description
        viewHolder.priceView?.text = price
        holder.itemView.findViewById<View>(R.id.bestValueView)?.visibility = if (tagBestValue) View.VISIBLE else View.GONE
    }
}

/** Gaps between the rows and columns of a product list, in pixels. */
class SpacingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets half the gap, so two neighbours add up to the full gap. Horizontal 16
        // gives 8 per side and 16 between rows, while an odd 15 gives 7 per side and 14 between;
        // the outer edges keep the half as well.
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
    }
}

/** A pager of slides; subclasses create and fill each slide's view. */
abstract class BaseSliderAdapter(data: List<Any>) : PagerAdapter() {

    val items: List<Any>? = data

    abstract fun createView(container: ViewGroup): View

    abstract fun bindView(pos: Int, convertView: View)

    override fun getCount(): Int = items?.size ?: 0

    /**
     * instantiateItem returns the slide view itself as the page key, so identity comparison
     * matches a page to its view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(container)
        // The slide is filled before it joins the container.
        bindView(position, view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view that instantiateItem returned.
        container.removeView(obj as View)
    }
}

/**
 * Marks the indicator dot of the V4 store's benefit slider that matches the shown page.
 */
class IndicatorProgressListener(
    private val kind: Int,
    private val binding: ActivityDirectStoreV4Binding,
    private val activity: Activity
) : (Int, Float) -> Unit {
    override fun invoke(position: Int, progress: Float) {
        val dots = binding.indicators
        for (i in 0 until dots.childCount) {
            // Exactly the dot at position is selected and all others are cleared: position 2 of
            // four dots selects only the third.
            dots.getChildAt(i).isSelected = i == position
        }
    }
}

/**
 * Makes the dots of a slider indicator: kind 0 the highlighted dot, any other kind an unselected
 * one.
 */
class IndicatorDelegate(private val activity: Activity, private val kind: Int) : (ViewGroup) -> View {
    override fun invoke(container: ViewGroup): View {
        // Each dot is an 8 dp circle with an 8 dp gap after it.
        val size = BrowserUtils.dp(8)
        return View(activity).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size }
            background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                setColor(if (kind == 0) android.graphics.Color.WHITE else android.graphics.Color.GRAY)
            }
        }
    }
}

/** A tap on a benefit label of the November store shows that benefit's page. */
class BenefitClickListener(private val binding: DirectStoreNovViewBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ViewPager clamps an index outside its page count to the nearest page.
        binding.benefitSliderPager.currentItem = index
    }
}
