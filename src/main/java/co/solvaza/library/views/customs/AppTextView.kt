/*
 * Text view that, when inflated with the htmlText attribute, parses that attribute as HTML and
 * shows the styled result.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import co.solvaza.psremote.R

class AppTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        applyHtmlText(context, attributeSet)
    }

    constructor(
        context: Context, attributeSet: AttributeSet, defaultStyle: Int
    ) : super(context, attributeSet, defaultStyle) {
        applyHtmlText(context, attributeSet)
    }

    private fun applyHtmlText(context: Context, attrs: AttributeSet?) {
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0).apply {
                try {
                    // Runs after the super constructor, so htmlText overrides any plain text set
                    // in XML. When the attribute is absent, the text is left as it is.
                    getString(R.styleable.AppTextView_htmlText)?.let {
                        // Flag 0 is legacy mode, which separates block elements with blank lines.
                        HtmlCompat.fromHtml(it, 0)?.let { text -> this@AppTextView.text = text }
                    }

                } finally {
                    recycle()
                }
            }
        }
    }
}
