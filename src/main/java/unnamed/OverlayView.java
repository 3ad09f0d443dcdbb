/*
 * DrawChildContainer subclass whose dispatchDraw is empty, so the normal dispatch pass never draws
 * its children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.compose.ui.platform.DrawChildContainer;

public final class OverlayView extends DrawChildContainer {
    public OverlayView(Context context) {
        super(context);
    }
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }
}
