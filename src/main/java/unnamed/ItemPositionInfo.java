/*
 * Records the left and top coordinates of a ViewHolder's item view into mutable fields, as read
 * from the view at the moment capture() is called.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemPositionInfo {
    public int left;
    public int top;

    public final void capture(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }
}
