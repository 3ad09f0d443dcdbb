package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.H40
import unnamed.StyleableIds

class AppTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyHtmlText(context, attributeSet)
    }

    constructor(
        context: Context, attributeSet: AttributeSet, defaultStyle: Int
    ) : super(context, attributeSet, defaultStyle) {
        applyHtmlText(context, attributeSet)
    }

    /**
     * The XML text is replaced only when htmlText is set and H40.a with flag 0 returns non-null.
     * Otherwise it stays as it is.
     */
    private fun applyHtmlText(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, StyleableIds.AppTextView, 0, 0).apply {
                try {
                    getString(StyleableIds.AppTextView_htmlText)?.let {
                        H40.a(it, 0)?.let { text -> this@AppTextView.text = text }
                    }

                } finally {
                    // Recycled in finally so the TypedArray is returned even if reading it throws.
                    recycle()
                }
            }
        }
    }
}
