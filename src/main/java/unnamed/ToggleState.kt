/*
 * Adapter for subscription products shown as toggle rows, one of which is selected. Clicks and
 * updateShowingSkus move selectedPosition, redraw the old and new rows and report the selected
 * item's trial flag through onTrialCallback. bindViewHolder draws the selected background and
 * picks label texts from substrings of the product id. updateShowingSkus orders products by a
 * remote config JSON id list for trial on or off, keeps only ids found among the given products,
 * selects the last one and submits the list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ToggleState : BaseAdapter() {

    override fun isSelectable() = false
    override fun getLayoutId() = R.layout.view_item_ds_toggle

    override fun createViewHolder(view: View): BaseViewHolder {
        val holder = SkuViewHolder(view)
        holder.rootView?.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            // A holder no longer bound to a position ignores the click.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

            val prev = selectedPosition
            selectedPosition = adapterPosition

            // Both the old and the new row are redrawn so only the new one shows the selected
            // background.
            if (prev != RecyclerView.NO_POSITION)
                notifyItemChanged(prev)

            if (selectedPosition != RecyclerView.NO_POSITION)
                notifyItemChanged(selectedPosition)

            // Reports false when the selected position has no item.
            onTrialCallback?.invoke(
                items.getOrNull(selectedPosition)?.isTrial ?: false
            )
        }
        return holder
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
        val isSelected = selectedPosition == position

        viewHolder.rootView?.setBackgroundResource(
            if (isSelected) R.drawable.ic_item_ds_toggle_selected
            else R.drawable.ic_item_ds_toggle_normal
        )

        val details = item.sku.productDetails
        val isTrial = tagNew && itemTrialText != null

        viewHolder.titleView?.text = displayName
        viewHolder.descriptionView?.text = description
        val id = details.productId
        // Ids containing lifetime get the forever label, all others the per-week label.
        viewHolder.priceView?.apply {
            text = context.getString(
                if (id.contains("lifetime")) R.string.msg_forever
                else R.string.msg_per_week
            )
        }
        viewHolder.checkView?.isVisible = itemCheckedVisibility
        viewHolder.trialView?.apply {
            // The three-day trial text shows only for a weekly trial product; otherwise the
            // display name is used.
            text = if (isTrial && id.contains("weekly")) context.getString(R.string.msg_toggle_3days_trial)
            else displayName
        }
        viewHolder.periodView?.apply {
            // Yearly and monthly ids format the price with the holder's templates; other ids show
            // the given price as is.
            text = when {
                id.contains("yearly") -> details.formatPrice(viewHolder.yearlyTemplate)
                id.contains("monthly") -> details.formatPrice(viewHolder.monthlyTemplate)
                else -> price
            }
        }

        viewHolder.noTrialGroup?.isVisible = !isTrial
        viewHolder.trialGroup?.isVisible = isTrial
    }

    /**
     * Starts at 0, so the first row is selected before any click; an empty list later sets it to
     * -1, RecyclerView.NO_POSITION.
     */
    var selectedPosition = 0
    var onTrialCallback: MultiCaseLambda? = null

    /** Whether the trial switch is on. */
    var trialChecked = false

    /** Told of every trial change; the flag is true when the list was rebuilt. */
    var trialCallback: ((Boolean, ToggleState) -> Unit)? = null

    private var showingSkus = ArrayList<SkuInfo>()

    /**
     * Rebuilds from the products last passed in, so calling it before updateShowingSkus yields an
     * empty list.
     */
    fun enableTrialMode(context: Context, isChecked: Boolean) {
        trialChecked = isChecked
        updateShowingSkus(showingSkus, isChecked)
        trialCallback?.invoke(true, this)
    }

    /** Buys the selected product; nothing is selected before the products load. */
    fun startPurchase(skus: List<SkuInfo>, activity: Activity, perform: (SkuInfo) -> Unit) {
        (items.getOrNull(selectedPosition) ?: skus.lastOrNull())?.let(perform)
    }

    fun updateShowingSkus(showingSkuDetail: ArrayList<SkuInfo>, isTrialOn: Boolean) {
        showingSkus = ArrayList(showingSkuDetail)
        // Malformed or null JSON falls back to an empty list; ids not among the given products are
        // dropped, and a repeated id appears twice.
        val skuDetailList = try {
            Gson().fromJson<List<String>>(
                if (isTrialOn) RemoteConfig.freeTrialOnSkus.second
                else RemoteConfig.freeTrialOffSkus.second,
                object : TypeToken<List<String>>() {}.type

            )!!
        } catch (e: Exception) { listOf<String>() }.mapNotNull { id -> showingSkuDetail.find { it.sku.productDetails.productId == id } }

        val previousPosition = selectedPosition
        // The last listed product becomes selected, e.g. three matches select index 2.
        selectedPosition = skuDetailList.lastIndex
        if (previousPosition != RecyclerView.NO_POSITION)
            notifyItemChanged(previousPosition)
        if (selectedPosition != RecyclerView.NO_POSITION)
            notifyItemChanged(selectedPosition)

        onTrialCallback?.invoke(skuDetailList.lastOrNull()?.isTrial ?: false)

        this.submitItems(skuDetailList)
    }

    companion object {
        /**
         * Picks the free-trial label when the trial switch is on, otherwise the claim label.
         */
        fun getButtonText(context: Context, trialChecked: Boolean): String =
            context.getString(if (trialChecked) StringIds.msg_try_for_free else StringIds.msg_claim_now)
    }
}
