/*
 * Drawable ConstantState with two modes, chosen by kind. Kind 0 wraps another ConstantState: each
 * newDrawable variant asks it for a fresh drawable and puts that inside a new WrappedDrawable, and
 * configuration and theme queries are forwarded to it. Any other kind reports no changing
 * configurations and builds a FallbackDrawable from this state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final int kind;
    public final Object delegate;

    public WrappedDrawableState(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int getChangingConfigurations() {
        switch (kind) {
            case 0:
                return ((Drawable.ConstantState) delegate).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (kind) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) delegate).newDrawable();
                // The inner drawable's callback is set to wrapper.callback so that its invalidate
                // and scheduling requests go there.
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            default:
                return new FallbackDrawable(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (kind) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) delegate).newDrawable(resources);
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            default:
                return new FallbackDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (kind) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                wrapper.drawable = ((Drawable.ConstantState) delegate).newDrawable(resources, theme);
                wrapper.drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            default:
                // The platform's default newDrawable(Resources, Theme) calls
                // newDrawable(Resources), which here returns a FallbackDrawable.
                return super.newDrawable(resources, theme);
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (kind) {
            case 0:
                return ((Drawable.ConstantState) delegate).canApplyTheme();
            default:
                // The base ConstantState returns false, so other kinds never report that they can
                // apply a theme.
                return super.canApplyTheme();
        }
    }
}
