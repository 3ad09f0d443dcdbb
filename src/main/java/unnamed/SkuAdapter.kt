/*
 * Adapter for a list of SkuInfo subscription offers, each bound in one of two layouts. If an item
 * has a trial and an introductory price, it shows a trial sentence with the per-period price
 * colored. Otherwise it shows the price next to a struck-through figure at twice the amount.
 * selectedPosition is set to the first row only when nothing was selected before. Row clicks go to
 * onItemClick.
 */
package unnamed

import androidx.core.content.ContextCompat as ContextColorCompat
import android.graphics.Paint
import android.text.SpannableString
import android.view.View
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R
import java.text.NumberFormat
import java.util.Locale

class SkuAdapter : BaseAdapter() {
    var selectedPosition = 0

    override fun isSelectable(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.item_ds_day_1
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return SubscriptionViewHolder(view).also { holder ->
            holder.itemView.setOnClickListener {
                onItemClick(holder)
            }
        }
    }

    override fun submitItems(newList: List<SkuInfo>) {
        super.submitItems(newList)

        // Select the first item only when nothing is selected yet
        val currentSelected = selectedPosition
        val newSelected = 0
        // Continues only when selectedPosition is -1. Then only row 0 is refreshed, because the
        // old position -1 is skipped below.
        if (currentSelected != -1 || currentSelected == newSelected) {
            return
        }

        selectedPosition = newSelected
        if (currentSelected != -1) {
            notifyItemChanged(currentSelected)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    override fun bindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isSelectedPos: Boolean,
        introductoryPrice: String?,
        isMostPopular: Boolean,
        hasTrial: Boolean,
        isFullMode: Boolean,
        isCompact: Boolean
    ) {
        val subscriptionHolder = holder as SubscriptionViewHolder
        // Exactly one of the two layouts is visible. The trial layout needs both hasTrial and a
        // non-null introductoryPrice.
        val hasIntroPrice = hasTrial && introductoryPrice != null

        // Toggle visibility between regular and trial layouts
        subscriptionHolder.trialItemLayout?.visibility = if (hasIntroPrice) View.VISIBLE else View.GONE
        subscriptionHolder.itemLayout?.visibility = if (!hasIntroPrice) View.VISIBLE else View.GONE

        val priceAmount = SkuFormatter.priceAmount(item.sku.productDetails)

        if (hasIntroPrice) {
            subscriptionHolder.trialDescriptionText?.apply {
                // A three-character period goes through periodUnit(), which gives "year", "week"
                // or "month" for "y", "w" or "m" and "lifetime" for anything else. A period of any
                // other length is only lowercased. For example, "Month" becomes "month", so the
                // text reads "<price> per month".
                val unit = when (subscriptionPeriod.length) {
                    3 -> when (subscriptionPeriod.lowercase(Locale.US).periodUnit()) {
                        "y" -> "year"
                        "w" -> "week"
                        "m" -> "month"
                        else -> "lifetime"
                    }
                    else -> subscriptionPeriod.lowercase(Locale.ROOT)
                }

                val fullPeriod = "$price per $unit"
                val stringRes = context.getString(R.string.msg_try_3_day_free_trial_then_xx_per_week, fullPeriod)

                // The same fullPeriod string that was put into the resource text is passed to
                // applyColorSpans with the color.
                text = SpannableString(stringRes).applyColorSpans(
                    arrayOf(fullPeriod),
                    ContextColorCompat.getColor(context, R.color.c_0166fe)
                )
            }
        } else {
            subscriptionHolder.priceText?.apply {
                // The price string must not be empty; its first character is used as the currency
                // prefix.
                val currency = price[0]
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // If priceAmount is 4.99 and price starts with "$", this shows "$9.98" struck
                // through, formatted with US grouping and decimal rules.
                text = currency.toString() + NumberFormat.getNumberInstance(Locale.US).format(priceAmount * 2)
            }

            subscriptionHolder.itemLayout?.setBackgroundResource(R.drawable.bg_item_ds_day_1)
            // The real price goes in the sale-off text, next to the doubled, struck-through
            // figure.
            subscriptionHolder.priceSaleOffText?.text = price
            subscriptionHolder.descriptionText?.text = description
            subscriptionHolder.titleText?.text = displayName
        }
    }
}
