/*
 * Image button used as the overflow entry of an action menu. It is clickable, focusable, visible
 * and enabled from construction, and shows its content description as a tooltip. A click that no
 * listener handled plays the click sound and calls popup.d(). Each time the frame is set, the
 * background's hotspot is re-centred as a square on the padded content area.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public final class OverflowMenuButton extends AppCompatImageView implements ActionMenuChild {
    public final androidx.appcompat.widget.b popup;

    public OverflowMenuButton(androidx.appcompat.widget.b presenter, Context context) {
        super(context, null, AppCompatAttr.actionOverflowButtonStyle);
        this.popup = presenter;
        setClickable(true);
        setFocusable(true);
        // 0 is View.VISIBLE.
        setVisibility(0);
        setEnabled(true);
        TooltipHelper.setTooltipText(this, getContentDescription());
        setOnTouchListener(new ForwardingTouchListener(this, this, 1));
    }

    @Override // unnamed.ActionMenuChild
    public final boolean isExpanded() {
        return false;
    }

    @Override // unnamed.ActionMenuChild
    public final boolean isHoverHighlighted() {
        return false;
    }

    @Override
    public final boolean performClick() {
        // super.performClick returns true only when an OnClickListener handled the click.
        // Otherwise this plays the standard click sound (effect 0) and calls popup.d(). The method
        // returns true in both cases.
        if (!super.performClick()) {
            playSoundEffect(0);
            this.popup.d();
        }
        return true;
    }

    @Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        boolean frame = super.setFrame(left, top, right, bottom);
        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (drawable != null && background != null) {
            int width = getWidth();
            int height = getHeight();
            // Example: with width 48, height 40, left and right padding 4, and top and bottom
            // padding 2, halfSize is 24 and the spans are 48 and 40, giving hotspot bounds (0, -4,
            // 48, 44). That is a 48-pixel square centred on the content.
            int halfSize = Math.max(width, height) / 2;
            int horizontalSpan = (getPaddingLeft() - getPaddingRight()) + width;
            int verticalSpan = (getPaddingTop() - getPaddingBottom()) + height;
            DrawableHelper.setHotspotBounds(background, (horizontalSpan / 2) - halfSize, (verticalSpan / 2) - halfSize, (horizontalSpan / 2) + halfSize, (verticalSpan / 2) + halfSize);
        }
        return frame;
    }
}
