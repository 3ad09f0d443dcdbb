/*
 * Abstracts child-view lookup, index and position queries, plus start and end offsets.
 */
package unnamed;

import android.view.View;

public interface ChildViewAccessor {
    View getChildAt(int index);

    int indexOfChild(View child);

    int getPositionOf(View child);

    int getStartOffset();

    int getEndOffset();
}
