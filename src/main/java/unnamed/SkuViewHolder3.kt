/*
 * Holds the views of one SKU row and looks each one up once, when the holder is created.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class SkuViewHolder3(view: View) : BaseViewHolder(view) {
    /**
     * requireViewById needs API level 28 and throws if an id is missing, so the view must contain
     * all nine ids.
     */
    val skuContainer: ConstraintLayout = view.requireViewById<ConstraintLayout>(ViewIds2.skuContainer)
    val skuLabel: TextView = view.requireViewById<TextView>(ViewIds2.skuLabel)
    val skuTitle: TextView = view.requireViewById<TextView>(ViewIds2.skuTitle)
    val skuDescription: TextView = view.requireViewById<TextView>(ViewIds2.skuDescription)
    val skuPrice: TextView = view.requireViewById<TextView>(ViewIds2.skuPrice)
    val skuDivider: View = view.requireViewById<View>(ViewIds2.skuDivider)
    val trialTitle: TextView = view.requireViewById<TextView>(ViewIds2.trialTitle)
    val priceAfterTrial: TextView = view.requireViewById<TextView>(ViewIds2.priceAfterTrial)
    val trialDescription: TextView = view.requireViewById<TextView>(ViewIds2.trialDescription)
}
