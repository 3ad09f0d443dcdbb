/*
 * Adapts one list to three row styles chosen by viewType. A viewType of 0 binds purchasable SKU
 * rows, 1 uses rows with nothing to fill, and any other value shows a checkable option row.
 * createViewHolder, getItemLayoutId and bindViewHolder all switch on the same viewType, so the
 * holder they create and the model cast must agree with it. For option rows the layoutId field
 * holds the checked position rather than a layout.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R
import com.andexert.library.RippleView
import com.android.billingclient.api.Purchase

class SkuListAdapter : BaseListAdapter {

    val viewType : Int;
    var layoutId: Int;

    /**
     * Builds an option-row list with a click callback. The items are copied into a new mutable
     * list, and a layoutId of -1 matches no position, so no row starts checked.
     */
    constructor(listItem: List<Any>, onItemClick: (Any, Any) -> Unit) : super(listItem.toMutableList()) {
        this.onItemClick = onItemClick
        this.viewType = 2;
        this.layoutId = -1;
    }

    constructor(list: ArrayList<Any>, layoutId: Int, viewType: Int) : super(list) {
        this.viewType = viewType
        this.layoutId = layoutId
        // Every viewType except 1 turns off isSelectable.
        if (viewType != 1) {
            isSelectable = false
        }
    }

    override fun getItemLayoutId(): Int {
        return when (viewType) {
            0 -> {
                layoutId
            }
            1 -> {
                layoutId
            }
            else -> {
                R.layout.item_streaming_setting
            }
        }
    }

    override fun bindViewHolder(recyclerViewHolder: BaseViewHolder, position: Int, model: Any?) {
        when (viewType) {
            1 -> {
                // This view type's rows have no views to fill.
                val holder: EmptyViewHolder = recyclerViewHolder as EmptyViewHolder
            }
            0 -> {
                val holder: SkuViewHolder = recyclerViewHolder as SkuViewHolder
                val skuInfo = model as SkuInfo
                val context: Context = holder.itemView.context
                val txtName: AppCompatImageView? = holder.icon
                val txtTitle: TextView? = holder.nameText
                if (txtName != null) txtName.setBackgroundResource(skuInfo.icon)
                if (txtTitle != null) txtTitle.text = skuInfo.displayName
                val txtDescription: TextView? = holder.descriptionText
                if (txtDescription != null) txtDescription.text = skuInfo.moreDescription
                val view: View? = holder.divider
                if (view != null) {
                    // Hides and disables the divider on the last row only: with 3 items, position
                    // 2 gives a size of 3, which equals 2 + 1.
                    if (items!!.size == position + 1) {
                        view.setVisibility(View.INVISIBLE)
                        view.setEnabled(false)
                    } else {
                        view.setVisibility(View.VISIBLE)
                        view.setEnabled(true)
                    }
                }
                holder.itemView.context.getResources()
                val purchases = skuInfo.sku.purchases
                val purchaseList: List<Any>? = purchases?.filter { purchase -> (purchase as Purchase).isAutoRenewing }
                val ripple: RippleView? = holder.ripple
                val tvPrice: AppCompatTextView? = holder.priceText
                // Rows with an auto-renewing purchase, or any row while isSubscribed is set, are
                // drawn in dark gray with a transparent price background. All others get white
                // text and a red price on its drawable.
                if (!purchaseList.isNullOrEmpty() || isSubscribed) {
                    if (txtTitle != null) txtTitle.setTextColor(BrowserUtils.getColor(context, R.color.gray_dark))
                    if (txtDescription != null) txtDescription.setTextColor(BrowserUtils.getColor(context, R.color.gray_dark))
                    if (tvPrice != null) tvPrice.setTextColor(BrowserUtils.getColor(context, R.color.gray_dark))
                    if (tvPrice != null) tvPrice.setBackgroundResource(R.color.transparent)
                    ripple?.setOnRippleCompleteListener(null)
                } else {
                    if (txtTitle != null) txtTitle.setTextColor(BrowserUtils.getColor(context, R.color.main_color_white))
                    if (txtDescription != null) txtDescription.setTextColor(BrowserUtils.getColor(context, R.color.main_color_white))
                    if (tvPrice != null) tvPrice.setTextColor(BrowserUtils.getColor(context, R.color.red))
                    if (tvPrice != null) tvPrice.setBackgroundResource(R.drawable.price_background)
                }
                ripple?.setOnRippleCompleteListener { onItemClick?.invoke(position, skuInfo) }
                val allPurchases = skuInfo.sku.purchases
                // Any purchase, renewing or not, replaces the price with the product type's name,
                // or with an empty string when there is none; only rows without purchases show
                // formattedPrice.
                if (allPurchases != null && allPurchases.isNotEmpty()) {
                    if (tvPrice != null) tvPrice.setText(skuInfo.sku.productType?.name ?: "")
                    return
                }
                if (tvPrice != null) tvPrice.setText(skuInfo.formattedPrice)
            }
            else -> {
                val holder: OptionViewHolder = recyclerViewHolder as OptionViewHolder
                val optionItem = model as StreamingSettingUiModel
                holder.label.setText(holder.itemView.context.getString(optionItem.titleRes))
                // The row whose position equals layoutId is checked and fully opaque; the rest are
                // unchecked and dimmed to 0.54 alpha.
                holder.checkBox.setChecked(layoutId == position)
                holder.label.setAlpha(if (layoutId == position) 1F else 0.54F)
            }
        }
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return when (viewType) {
            0 -> SkuViewHolder(view)
            1 -> EmptyViewHolder(view)
            else -> OptionViewHolder(view)
        }
    }
}
