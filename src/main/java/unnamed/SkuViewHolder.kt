/*
 * Caches a row's views and two price format strings so that binding code reads fields instead of
 * searching the view tree. A field stays null when the inflated layout lacks its id.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.andexert.library.RippleView
import co.solvaza.psremote.R

/**
 * Looks up all views once at construction, not on every bind. The store list row and the toggle
 * row name their views differently, so each lookup is nullable and takes whichever id the row has.
 */
class SkuViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * The elvis operator keeps the first id that is found: the ViewIds2 id first, then the R.id
     * fallback.
     */
    val titleView: AppCompatTextView? = view.findViewById<AppCompatTextView>(ViewIds2.skuTitle) ?: view.findViewById<AppCompatTextView>(R.id.skuNameTextView)
    val descriptionView: AppCompatTextView? = view.findViewById<AppCompatTextView>(ViewIds2.skuDescription) ?: view.findViewById<AppCompatTextView>(R.id.descriptionTextView)
    val priceView: AppCompatTextView? = view.findViewById<AppCompatTextView>(ViewIds2.priceTextView)
    val separatorView: View? = view.findViewById<View>(ViewIds2.separator)
    /**
     * Falls back to the row view itself, so this is never null even though the type allows it.
     */
    val rootView: View? = view.findViewById<View>(R.id.root_item_view) ?: view
    val checkView: View? = view.findViewById<View>(R.id.layoutBestOffer)
    val trialView: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.skuTrialTextView)
    val periodView: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.thenPriceTextView)
    val noTrialGroup: View? = view.findViewById<View>(R.id.groupNonTrial)
    val trialGroup: View? = view.findViewById<View>(R.id.groupTrial)
    val icon: AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.skuIcon)
    val nameText: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.skuTextView)
    /**
     * When ViewIds2.skuDescription is absent, this and descriptionView refer to the same view.
     */
    val descriptionText: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.descriptionTextView)
    /**
     * Refers to the same object as priceView, not a second lookup.
     */
    val priceText: AppCompatTextView? = priceView
    val divider: View? = view.findViewById<View>(R.id.endSkuView)
    /**
     * Null unless the row's root view is itself a RippleView.
     */
    val ripple: RippleView? = view as? RippleView
    /**
     * Both templates are resolved once per holder through the view's context.
     */
    val yearlyTemplate: String = view.context.getString(R.string.toggle_yearly_price_format)
    val monthlyTemplate: String = view.context.getString(R.string.toggle_monthly_price_format)
}
