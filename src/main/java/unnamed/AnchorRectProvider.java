/*
 * Supplies a layout manager with start and end anchor rectangles, left and right alignments and
 * start and end item factories, all built around the layout view stored in recyclerView. Both
 * rectangles are derived from the anchor state's rect b. When that rect is null, the end rectangle
 * falls back to the view's padding, so recyclerView must be set before getEndAnchorRect can take
 * that path.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class AnchorRectProvider implements LayoutSettings, AnchorFinder {

    public androidx.recyclerview.widget.v recyclerView;

    @Override
    public Alignment createLeftAlignment() {
        return new ViewAlignment(this.recyclerView, 0);
    }

    @Override
    public Rect getStartAnchorRect(AnchorViewState anchorViewState) {
        Rect rect = anchorViewState.b;
        // Left comes from the anchor's right edge, top and bottom are copied, and right is 0. With
        // no rect, all four are 0. Example: anchor (10,20,50,80) gives (50,20,0,80).
        return new Rect(rect == null ? 0 : rect.right, rect == null ? 0 : rect.top, 0, rect == null ? 0 : rect.bottom);
    }

    @Override
    public Alignment createRightAlignment() {
        return new ViewAlignment(this.recyclerView, 1);
    }

    @Override
    public Rect getEndAnchorRect(AnchorViewState anchorViewState) {
        int top;
        int right;
        Rect rect = anchorViewState.b;
        androidx.recyclerview.widget.v layout = this.recyclerView;
        if (rect == null) {
            // With no anchor rect, the top padding is used only when a is 0. The Integer is
            // unboxed, so a null a throws here.
            if (anchorViewState.a.intValue() == 0) {
                top = layout.getPaddingTop();
            } else {
                top = 0;
            }
        } else {
            top = rect.top;
        }
        if (rect == null) {
            right = layout.getPaddingRight();
        } else {
            right = rect.right;
        }
        int bottom;
        if (rect == null) {
            if (anchorViewState.a.intValue() == 0) {
                bottom = layout.getPaddingBottom();
            } else {
                bottom = 0;
            }
        } else {
            bottom = rect.bottom;
        }
        // Example with no rect, padding top 8, right 12, bottom 4: when a is 0 the result is
        // (0,8,12,4), otherwise (0,0,12,0).
        return new Rect(0, top, right, bottom);
    }

    @Override
    public ItemFactory createStartFactory() {
        return new ModeFactory(3);
    }

    @Override
    public ItemFactory createEndFactory() {
        return new ModeFactory(4);
    }
}
