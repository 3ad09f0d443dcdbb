/*
 * Looks up the subscription row's views once, when the holder is built, so binding code can use
 * them directly. Each field is nullable and stays null when the inflated layout lacks that view
 * id.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

class SubscriptionViewHolder(view: View) : BaseViewHolder(view) {
    val trialItemLayout: LinearLayout? = view.findViewById(ViewIds2.linearItemDsTrial)
    val itemLayout: LinearLayout? = view.findViewById(ViewIds2.linearItemDs)
    val trialDescriptionText: AppCompatTextView? = view.findViewById(ViewIds2.txtDescriptionTrial)
    val titleText: AppCompatTextView? = view.findViewById(ViewIds2.txtTitle)
    val descriptionText: AppCompatTextView? = view.findViewById(ViewIds2.txtDescription)
    val priceText: AppCompatTextView? = view.findViewById(ViewIds2.txtPrice)
    val priceSaleOffText: AppCompatTextView? = view.findViewById(ViewIds2.txtPriceSaleOff)

}
