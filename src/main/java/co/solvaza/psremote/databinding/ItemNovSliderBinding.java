/*
 * Wraps a slider item layout whose root is itself an AppCompatImageView, so there are no children
 * to look up.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ItemNovSliderBinding implements ViewBinding {
    public final AppCompatImageView root;

    public ItemNovSliderBinding(AppCompatImageView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemNovSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_nov_slider, null, false));
    }

    @NonNull
    public static ItemNovSliderBinding bind(@NonNull View rootView) {
        // The only check bind makes; without it a null view would be wrapped and come back later
        // from getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root of item_nov_slider is not an AppCompatImageView.
        return new ItemNovSliderBinding((AppCompatImageView) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
