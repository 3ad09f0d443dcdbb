/*
 * Base adapter for a store's product rows. Subclasses supply the layout and the view binding.
 * onBindViewHolder works out each row's texts and flags from the SkuInfo and its ProductDetails. A
 * product counts as owned when it carries purchases, and taps are ignored while hasActivePurchase
 * is set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo

/**
 * The product list of a store. The store controller fills [items]; a row is bound through
 * [bindViewHolder] with its price, period, name and tags already worked out, and a tap on a
 * selectable row goes to [itemCallback].
 */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<SkuInfo> = emptyList()

    /** Set while the user owns one of the listed products. */
    var hasActivePurchase: Boolean = false

    var enabled: Boolean = false

    var itemCallback: ((SkuInfo) -> Unit)? = null

    open fun isSelectable(): Boolean = true

    abstract fun getLayoutId(): Int

    open fun createViewHolder(view: View): BaseViewHolder = BaseViewHolder(view)

    abstract fun bindViewHolder(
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
    )

    /**
     * Replaces the whole list; notifyDataSetChanged redraws every row because no diff is computed.
     */
    open fun submitItems(list: List<SkuInfo>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val details = item.sku.productDetails
        // A product is owned when its purchase list is non-null and non-empty, and this drives the
        // row's check mark.
        val owned = !item.sku.purchases.isNullOrEmpty()
        // A trial product gets the trial text plus both the trial and new tags. The best-value tag
        // needs iapItem.isPromoted to be true, and the savings tag is always false. For example, a
        // trial product with a null iapItem shows details.description and has no best-value tag.
        bindViewHolder(
            holder,
            position,
            item,
            SkuFormatter.formattedPrice(details),
            SkuFormatter.billingPeriod(details),
            item.displayName,
            item.iapItem?.format ?: details.description,
            owned,
            item.trialPeriod.takeIf { item.isTrial },
            item.isTrial,
            item.isTrial,
            item.iapItem?.isPromoted == true,
            false
        )
        // Subclasses that are not selectable get no click listener at all.
        if (isSelectable()) {
            holder.itemView.setOnClickListener { onItemClick(holder) }
        }
    }

    /** A tap on a row; nothing more is sold while a listed product is owned. */
    fun onItemClick(holder: BaseViewHolder) {
        // While a row is being removed its bindingAdapterPosition is NO_POSITION (-1); getOrNull
        // then returns null and the tap is ignored.
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        if (!hasActivePurchase) itemCallback?.invoke(item)
    }
}
