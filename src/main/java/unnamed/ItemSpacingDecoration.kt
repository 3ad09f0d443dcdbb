package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R

/** Leaves the default padding as a gap below each row of a list but the last. */
class ItemSpacingDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val space = context?.resources?.getDimensionPixelSize(R.dimen.default_padding) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = space
    }
}
