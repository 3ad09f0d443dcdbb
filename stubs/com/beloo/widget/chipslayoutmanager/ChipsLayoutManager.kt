// Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (ChipsLayoutManager library,
// not served): rows of at most maxViewsInRow items, laid out by a GridLayoutManager.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every row here holds maxViewsInRow equal grid spans, unlike ChipsLayoutManager, which fills rows
 * by the items' widths, up to that limit.
 */
class ChipsLayoutManager private constructor(context: Context, spanCount: Int, private val scrollingEnabled: Boolean) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = scrollingEnabled && super.canScrollVertically()

    class Builder internal constructor(private val context: Context) {
        private var maxViewsInRow = 1
        private var scrollingEnabled = true

        // Rows are filled from the start; the gravity of a row's children is the layout's own.
        fun setChildGravity(gravity: Int): Builder = this

        fun setScrollingEnabled(enabled: Boolean): Builder = apply { scrollingEnabled = enabled }

        fun setMaxViewsInRow(max: Int): Builder = apply { maxViewsInRow = max.coerceAtLeast(1) }

        fun build(): ChipsLayoutManager = ChipsLayoutManager(context, maxViewsInRow, scrollingEnabled)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
