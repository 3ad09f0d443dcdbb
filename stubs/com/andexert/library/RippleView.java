// Stand-in for com.andexert.library.RippleView (RippleEffect library, not served): a layout that
// reports each completed tap to its OnRippleCompleteListener (no ripple is drawn).
package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCompletionListener != null) {
            // Called at once when the view is clicked in this stub, unlike RippleView, which calls
            // it only after its ripple animation has finished.
            onCompletionListener.onComplete(this);
        }
        return handled;
    }
}
