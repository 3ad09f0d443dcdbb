/*
 * Styles a store item card in one of two looks, default or promoted. On each bind it resets
 * auto-size text ranges, top margins, backgrounds, text colours and the card width. Views are
 * looked up once in the constructor, and both bind methods write the same set of properties, so
 * whichever runs last decides the look of a recycled holder. Only the default path touches the
 * blur overlay. The constants give card widths, passed through toPx, and auto-size bounds in sp.
 */
package co.solvaza.psremote.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.psremote.R
import unnamed.toPx

class DirectStoreViewHolder(view: View) : BaseRecycleViewHolder(view) {
    companion object {
        /**
         * Card widths used when no itemWidth is given; each is passed through toPx before being
         * assigned.
         */
        private const val LARGE_WIDTH_PX = 140
        private const val SMALLER_WIDTH_PX = 110

        // Text sizes
        private const val TITLE_DEFAULT_MIN_TEXT_SIZE = 12
        private const val TITLE_DEFAULT_MAX_TEXT_SIZE = 18
        /**
         * Promoted titles keep the default maximum but raise the minimum, so they shrink less.
         */
        private const val TITLE_PROMOTED_MIN_TEXT_SIZE = 16
        private const val TITLE_PROMOTED_MAX_TEXT_SIZE = 18

        private const val PRICE_DEFAULT_MIN_TEXT_SIZE = 14
        private const val PRICE_DEFAULT_MAX_TEXT_SIZE = 20
        private const val PRICE_PROMOTED_MIN_TEXT_SIZE = 20
        /**
         * The promoted price may auto-size up to 38sp, nearly double the default maximum of 20sp.
         */
        private const val PRICE_PROMOTED_MAX_TEXT_SIZE = 38

        private const val ORIGINAL_PRICE_MIN_TEXT_SIZE = 12
        private const val ORIGINAL_PRICE_MAX_TEXT_SIZE = 16
    }

    /**
     * These optional views are null when the layout lacks the id, and the code null-checks them
     * before use.
     */
    val blurView: View? = view.findViewById(R.id.blurView)
    val promotedView: View? = view.findViewById(R.id.layout_promoted)
    /**
     * The !! makes construction fail with a NullPointerException if the inflated layout lacks any
     * of these four ids.
     */
    val title: AppCompatTextView = view.findViewById(R.id.skuTitle)!!
    val description: AppCompatTextView = view.findViewById(R.id.skuDescription)!!
    val priceTextView: AppCompatTextView = view.findViewById(R.id.priceTextView)!!
    val purchasedTextView: AppCompatTextView = view.findViewById(R.id.purchasedTextView)!!
    val txtOldPrice: AppCompatTextView? = view.findViewById(R.id.txt_old_price)

    /**
     * Applies the default card look. type and blurEnable only decide the blur overlay, and
     * spanCount only matters when itemWidth is 0.
     */
    fun bindDefaultItemResources(
        context: Context,
        type: Int,
        spanCount: Int,
        blurEnable: Boolean,
        itemWidth: Int = 0,
    ) {
        // Title text auto-sizes uniformly between 12sp and 18sp in 1sp steps to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            title,
            TITLE_DEFAULT_MIN_TEXT_SIZE,
            TITLE_DEFAULT_MAX_TEXT_SIZE,
            1,
            TypedValue.COMPLEX_UNIT_SP,
        )

        title.setBackgroundResource(R.color.view_title_bg)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            priceTextView,
            PRICE_DEFAULT_MIN_TEXT_SIZE,
            PRICE_DEFAULT_MAX_TEXT_SIZE,
            1,
            TypedValue.COMPLEX_UNIT_SP,
        )

        val marginTopResId = R.dimen.quick_view_dimen_98
        // getDimension returns pixels as a Float, and toInt truncates them; the same value becomes
        // the top margin for both price and description.
        val value = itemView.resources.getDimension(marginTopResId).toInt()

        val layoutParams = (priceTextView.layoutParams as? ViewGroup.MarginLayoutParams)
        // Only the top margin changes; left, right and bottom are copied back from the current
        // params.
        layoutParams?.setMargins(layoutParams.leftMargin, value, layoutParams.rightMargin, layoutParams.bottomMargin)
        priceTextView.layoutParams = layoutParams

        val descLayoutParams = (description.layoutParams as? ViewGroup.MarginLayoutParams)
        descLayoutParams?.setMargins(
            descLayoutParams.leftMargin,
            value,
            descLayoutParams.rightMargin,
            descLayoutParams.bottomMargin,
        )
        description.layoutParams = descLayoutParams

        // setTextSize with a plain Float is in sp, so this gives a fixed 12sp rather than an
        // auto-size range.
        description.textSize = 12F
        itemView.setBackgroundResource(R.drawable.view_card_bg)
        itemView.layoutParams = itemView.layoutParams.apply {
            // A non-zero itemWidth wins. For example, itemWidth 0 with spanCount 4 gives
            // LARGE_WIDTH_PX (140), spanCount 3 gives SMALLER_WIDTH_PX (110), and itemWidth 120
            // gives 120 whatever the span.
            width = when {
                (itemWidth != 0) -> itemWidth.toPx()
                (spanCount >= 4) -> LARGE_WIDTH_PX.toPx()
                else -> SMALLER_WIDTH_PX.toPx()
            }
        }

        val textColor = ContextCompat.getColor(context, R.color.white)
        title.setTextColor(textColor)
        priceTextView.setTextColor(textColor)
        description.setTextColor(textColor)
        purchasedTextView.setTextColor(textColor)
        // The blur overlay shows only when blurEnable is set and type equals 2; otherwise it is
        // hidden, so a recycled holder does not keep its earlier state.
        blurView?.isVisible = blurEnable && type == 2
    }

    /**
     * Applies the promoted card look; unlike the default path, it leaves blurView's visibility as
     * it was.
     */
    fun bindPromotedItemResources(context: Context, itemWidth: Int = 0) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            title,
            TITLE_PROMOTED_MIN_TEXT_SIZE,
            TITLE_PROMOTED_MAX_TEXT_SIZE,
            1,
            TypedValue.COMPLEX_UNIT_SP,
        )

        title.setBackgroundResource(R.drawable.bg_promoted_title)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            priceTextView,
            PRICE_PROMOTED_MIN_TEXT_SIZE,
            PRICE_PROMOTED_MAX_TEXT_SIZE,
            1,
            TypedValue.COMPLEX_UNIT_SP,
        )

        // The old-price label gets its 12sp to 16sp auto-size range only when the layout has it.
        txtOldPrice?.let {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                it,
                ORIGINAL_PRICE_MIN_TEXT_SIZE,
                ORIGINAL_PRICE_MAX_TEXT_SIZE,
                1,
                TypedValue.COMPLEX_UNIT_SP,
            )
        }

        // This uses a different dimen resource from the default path, so switching looks on a
        // recycled holder moves both top margins.
        val marginTopResId = R.dimen.quick_view_dimen_96
        val value = itemView.resources.getDimension(marginTopResId).toInt()

        val layoutParams = (priceTextView.layoutParams as? ViewGroup.MarginLayoutParams)
        layoutParams?.setMargins(layoutParams.leftMargin, value, layoutParams.rightMargin, layoutParams.bottomMargin)
        priceTextView.layoutParams = layoutParams

        val descLayoutParams = (description.layoutParams as? ViewGroup.MarginLayoutParams)
        descLayoutParams?.setMargins(
            descLayoutParams.leftMargin,
            value,
            descLayoutParams.rightMargin,
            descLayoutParams.bottomMargin,
        )
        description.layoutParams = descLayoutParams

        description.textSize = 14F
        itemView.setBackgroundResource(R.drawable.view_card_promoted)
        itemView.layoutParams = itemView.layoutParams.apply {
            // Promoted cards ignore spanCount: an itemWidth of 0 gives LARGE_WIDTH_PX (140), and
            // any other itemWidth is used as given; both go through toPx.
            width = (if (itemWidth == 0) LARGE_WIDTH_PX else itemWidth).toPx()
        }

        // Uses R.color.textColorWhite, a different colour resource from the R.color.white used by
        // the default path.
        val textColor = ContextCompat.getColor(context, R.color.textColorWhite)
        title.setTextColor(textColor)
        priceTextView.setTextColor(textColor)
        description.setTextColor(textColor)
        purchasedTextView.setTextColor(textColor)
    }
}
