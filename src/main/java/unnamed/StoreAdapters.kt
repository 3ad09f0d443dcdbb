package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R

/**
 * A store's list of benefit lines (plain strings from remote config).
 */
abstract class ItemAdapter(items: MutableList<String> = ArrayList()) : RecyclerView.Adapter<BaseViewHolder>() {

    val items: MutableList<String> = items

    abstract fun getLayoutId(): Int

    /** Binds one benefit line into its row. */
    open fun bind(view: View, text: String, position: Int) {
        (view.findViewById<TextView>(R.id.textView) ?: view as? TextView)?.text = text
    }

    fun attachTo(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    fun submitList(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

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
        if (itemWidth > 0) view.layoutParams = view.layoutParams?.apply { width = BrowserUtils.dp(itemWidth) }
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
        val viewHolder = holder as SkuViewHolder
        viewHolder.titleView?.text = displayName
        viewHolder.descriptionView?.text = description
        viewHolder.priceView?.text = price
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
enum class StoreVariant { DEFAULT, V1, V2, V3 }

/** The benefit list of a direct store, in the row style of its variant. */
class DirectStorePresenter(private val variant: StoreVariant = StoreVariant.DEFAULT) : ItemAdapter() {
    override fun getLayoutId(): Int =
        if (variant == StoreVariant.DEFAULT) R.layout.item_benefit_view_v3 else R.layout.item_benefit_sept
}
