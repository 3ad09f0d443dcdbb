// Stand-in for com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator (loopingviewpager
// library, not served): a row of unselected dots made by unselectedViewDelegate with one highlighter
// made by highlighterViewDelegate laid over it.
package com.asksira.loopingviewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class CustomShapePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var highlighterViewDelegate: ((highlighter: FrameLayout) -> View)? = null
    var unselectedViewDelegate: ((container: LinearLayout) -> View)? = null

    val llUnselectedIndicators = LinearLayout(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    private val flHighlighter = FrameLayout(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    /**
     * Nothing in this stub moves the highlighter, unlike the library's indicator, which slides it
     * along the dots as pages scroll.
     */
    var highlighterView: View? = null

    fun updateIndicatorCounts(count: Int) {
        llUnselectedIndicators.removeAllViews()
        unselectedViewDelegate?.let { delegate ->
            repeat(count) { llUnselectedIndicators.addView(delegate(llUnselectedIndicators)) }
        }
        flHighlighter.removeAllViews()
        highlighterView = highlighterViewDelegate?.invoke(flHighlighter)?.also { flHighlighter.addView(it) }
    }
}
