/*
 * Shows a list of SkuInfo entries as two-line rows of the platform's simple_list_item_2 layout,
 * with the title from displayName and the price text from SkuFormatter.format. updateItems
 * replaces the whole list and redraws every row. setShowDivider only stores a flag that
 * onBindViewHolder reads, so rows already bound keep their margin until they are bound again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo

/**
 * The subscriptions listed on the manage-subscriptions screen: name, and price per period.
 */
class SubscriptionListAdapter : RecyclerView.Adapter<SubscriptionListAdapter.Holder>() {

    /**
     * This is the adapter's own copy, so later changes to the caller's list show only after
     * another updateItems.
     */
    private val items = ArrayList<SkuInfo>()

    private var showDivider = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(android.R.id.text1)
        val price: TextView = view.requireViewById(android.R.id.text2)
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
    }

    fun updateItems(list: MutableList<SkuInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    /**
     * The bottom margin is set on every bind, either the gap or 0, because a recycled row keeps
     * the margin of the row it last showed. With 3 items, rows 0 and 1 get dp(1) and row 2 gets 0.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.displayName
        holder.price.text = SkuFormatter.format(item.sku.productDetails)
        // Without dividers the rows sit flush; with them each row but the last gets a bottom gap.
        val gap = if (showDivider && position < items.lastIndex) BrowserUtils.dp(1) else 0
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = gap
    }
}
