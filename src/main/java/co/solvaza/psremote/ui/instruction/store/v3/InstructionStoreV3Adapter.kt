/*
 * Styles each product row of the version-3 instruction store list on top of the base adapter's
 * binding. onBindView first lets the parent bind the shared fields. It then picks the promoted or
 * default resources for the row, and last applies disabled styling. Because of this order the
 * disabled look replaces whatever the promoted or default branch set. The holder's helper methods
 * do the actual resource work.
 */
package co.solvaza.psremote.ui.instruction.store.v3

import android.graphics.Color
import android.view.View

import co.solvaza.library.objects.SkuInfo
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.DirectStoreViewHolder
import co.solvaza.psremote.ui.instruction.store.BaseInstructionStoreAdapter

/**
 * isXmas only reaches bindDefaultItemResources, so promoted rows ignore it.
 */
class InstructionStoreV3Adapter(private val isXmas: Boolean = false) :
    BaseInstructionStoreAdapter() {

    /**
     * Gives a disabled row a purple gradient background and white text on every text view.
     * txtOldPrice is nullable, so its colour change is skipped when the view is absent.
     */
    private fun bindDisableItem(holder: DirectStoreViewHolder) {
        holder.itemView.setBackgroundResource(R.drawable.bg_store_product_gradient_purple)
        holder.title.setTextColor(Color.WHITE)
        holder.purchasedTextView.setTextColor(Color.WHITE)

        val myColor = Color.WHITE
        holder.priceTextView.setTextColor(myColor)
        holder.txtOldPrice?.setTextColor(myColor)
        holder.description.setTextColor(myColor)
    }

    override fun onBindView(
        holder: DirectStoreViewHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        isPromoted: Boolean,
        extra: String?,
        isSubscription: Boolean,
        isSelected: Boolean,
        isDisabled: Boolean,
        isHighlighted: Boolean
    ) {
        super.onBindView(
            holder,
            position,
            item,
            price,
            subscriptionPeriod,
            displayName,
            description,
            isPromoted,
            extra,
            isSubscription,
            isSelected,
            isDisabled,
            isHighlighted
        )

        // Uses GONE instead of INVISIBLE, so a non-promoted row keeps no empty space for the
        // marker.
        holder.promotedView?.visibility = if (isPromoted) View.VISIBLE else View.GONE

        if (isPromoted) {
            holder.bindPromotedItemResources(holder.itemView.context)
        } else {
            // Default styling gets the row position and the adapter's itemCount along with isXmas.
            holder.bindDefaultItemResources(
                holder.itemView.context,
                position,
                itemCount,
                isXmas,
            )
        }

        // This runs after the promoted/default branch, so a disabled promoted row still ends up
        // with the disabled colours.
        if (isDisabled) {
            bindDisableItem(holder)
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.item_purchase_instruction_store_v3
}
