/*
 * Binds a loading layout with a close button, a background view and a spinner over a
 * RelativeLayout root. bind checks the three children in order and keeps the close button and
 * background. The spinner is only checked for presence. inflate creates the layout without a
 * parent and binds it.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class LoadingViewDsBinding implements ViewBinding {

    @NonNull
    public final ImageView btnCloseView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View imgBackground;

    public LoadingViewDsBinding(@NonNull RelativeLayout relativeLayout,
            @NonNull ImageView imageView, @NonNull View imgBackground) {
        this.rootLayout = relativeLayout;
        this.btnCloseView = imageView;
        this.imgBackground = imgBackground;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LoadingViewDsBinding bind(@NonNull View view) {
        // btn_close is checked first, so a layout missing every child reports btn_close.
        int id = ViewIds.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.img_background;
            // The background is accepted as a plain View, so any view type with this id passes.
            View imgBackground = ViewBindings.findChildViewById(view, id);
            if (imgBackground != null) {
                // Here the root is cast after two checks but before the spinner check. A wrong
                // root type therefore throws ClassCastException even if the spinner is absent.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                id = ViewIds.spin_kit;
                // The spinner must exist and be a SpinKitView, but it is not stored in the
                // binding.
                if (((SpinKitView) ViewBindings.findChildViewById(view, id)) != null) {
                    return new LoadingViewDsBinding(relativeLayout, imageView, imgBackground);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadingViewDsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(LayoutIds2.loading_view_ds, null, false));
    }
}
