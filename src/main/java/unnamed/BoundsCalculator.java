/*
 * Finds which attached children of a layout manager overlap a clipping rectangle, and records the
 * outermost overlapping child on each side together with the smallest and largest adapter
 * positions among them. The clipping rectangle depends on orientation: orientation 0 applies only
 * the top and bottom padding, and any other value applies only the left and right padding. Callers
 * must run findEdgeChildren before reading the child and position fields, because those fields
 * hold only the result of the most recent call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class BoundsCalculator implements BoundsSource {
    /**
     * The loop in findEdgeChildren reads the child count and each child through this helper's
     * layoutManager field.
     */
    public final ScrollRunnable childHelper;
    public View leftChild, rightChild, topChild, bottomChild;
    /**
     * 0 selects the top/bottom padding clip; every other value selects the left/right padding
     * clip.
     */
    public final int orientation;
    /**
     * Both are -1 after a scan that finds no overlapping child.
     */
    public Integer minPosition, maxPosition;
    public final androidx.recyclerview.widget.v layoutManager;

    public BoundsCalculator(androidx.recyclerview.widget.v layoutManager, int orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
        this.childHelper = new ScrollRunnable(layoutManager, 0);
    }

    @Override // unnamed.BoundsSource
    public final int getLeftBound() {
        // With orientation 0 the left edge is 0, so children lying under the left padding still
        // count as visible.
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingLeft();
        }
    }

    @Override // unnamed.BoundsSource
    public final int getTopBound() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingTop();
            default:
                return 0;
        }
    }

    @Override // unnamed.BoundsSource
    public final int getBottomBound() {
        // Example: with height 800 and paddingBottom 20, orientation 0 gives 780 and any other
        // orientation gives 800.
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.v manager = this.layoutManager;
                return manager.getHeight() - manager.getPaddingBottom();
            default:
                return this.layoutManager.getHeight();
        }
    }

    @Override // unnamed.BoundsSource
    public final int getRightBound() {
        // Example: with width 600 and paddingRight 16, orientation 0 gives 600 and any other
        // orientation gives 584.
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getWidth();
            default:
                androidx.recyclerview.widget.v manager = this.layoutManager;
                return manager.getWidth() - manager.getPaddingRight();
        }
    }

    /**
     * Clears all results first, so stale views from an earlier scan never survive. With no
     * children, the four views stay null and both positions stay -1. Otherwise each edge starts at
     * child 0, whether or not child 0 overlaps the bounds, and only an overlapping child can
     * replace it.
     */
    public final void findEdgeChildren() {
        this.leftChild = null;
        this.rightChild = null;
        this.topChild = null;
        this.bottomChild = null;
        this.maxPosition = -1;
        this.minPosition = -1;
        androidx.recyclerview.widget.v manager = this.layoutManager;
        if (manager.getChildCount() > 0) {
            View childAt = manager.getChildAt(0);
            this.leftChild = childAt;
            this.rightChild = childAt;
            this.topChild = childAt;
            this.bottomChild = childAt;
            ScrollRunnable scrollRunnable = this.childHelper;
            int i = 0;
            while (true) {
                androidx.recyclerview.widget.v childManager = (androidx.recyclerview.widget.v) scrollRunnable.layoutManager;
                // The child count is read again on every pass rather than cached before the loop.
                if (i >= childManager.getChildCount()) {
                    return;
                }
                int next = i + 1;
                View child = childManager.getChildAt(i);
                int position = manager.getPosition(child);
                // A child outside the bounds changes neither the edge views nor the min/max
                // positions.
                if (intersectsBounds(getDecoratedRect(child))) {
                    // The comparisons are strict, so when two children tie on an edge, the one
                    // that comes earlier in child order is kept.
                    if (manager.getDecoratedTop(child) < manager.getDecoratedTop(this.topChild)) {
                        this.topChild = child;
                    }
                    if (manager.getDecoratedBottom(child) > manager.getDecoratedBottom(this.bottomChild)) {
                        this.bottomChild = child;
                    }
                    if (manager.getDecoratedLeft(child) < manager.getDecoratedLeft(this.leftChild)) {
                        this.leftChild = child;
                    }
                    if (manager.getDecoratedRight(child) > manager.getDecoratedRight(this.rightChild)) {
                        this.rightChild = child;
                    }
                    // The -1 check lets the first overlapping child seed both values. Example:
                    // visible positions 7, 3 and 9 give min 3 and max 9.
                    if (this.minPosition.intValue() == -1 || position < this.minPosition.intValue()) {
                        this.minPosition = Integer.valueOf(position);
                    }
                    if (this.maxPosition.intValue() == -1 || position > this.maxPosition.intValue()) {
                        this.maxPosition = Integer.valueOf(position);
                    }
                }
                i = next;
            }
        }
    }

    /**
     * Uses the manager's decorated edges, so the same measure feeds both the overlap test and the
     * edge comparisons.
     */
    public final Rect getDecoratedRect(View view) {
        return new Rect(this.layoutManager.getDecoratedLeft(view), this.layoutManager.getDecoratedTop(view), this.layoutManager.getDecoratedRight(view), this.layoutManager.getDecoratedBottom(view));
    }

    public final boolean intersectsBounds(Rect rect) {
        Rect copy = new Rect(rect);
        // Rect.intersect uses strict comparisons. A child that only touches a bound, for example
        // one whose bottom equals the top bound, does not count. The bounds Rect is built fresh on
        // each call, so the mutation intersect makes to it is discarded.
        return new Rect(getLeftBound(), getTopBound(), getRightBound(), getBottomBound()).intersect(copy);
    }
}
