package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Looks up all four views once at construction, not on every bind.
 */
class SkuViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: AppCompatTextView = view.findViewById(ViewIds2.skuTitle)
    val descriptionView: AppCompatTextView = view.findViewById(ViewIds2.skuDescription)
    val priceView: AppCompatTextView = view.findViewById(ViewIds2.priceTextView)
    val separatorView: View = view.findViewById(ViewIds2.separator)
}
