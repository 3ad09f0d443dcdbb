/*
 * Wraps a slider item laid out in a ConstraintLayout that must contain a description text and an
 * image. bind checks the description first, then the image, and throws with the resource name of
 * the first missing view. On success it stores only the root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemSliderBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Only stores the root; all checks happen in bind.
     */
    public ItemSliderBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_slider, null, false));
    }

    @NonNull
    public static ItemSliderBinding bind(@NonNull View rootView) {
        int id;
        // Reassigning id for each lookup is what lets the error path name the missing view.
        RobotoW500TextView description = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.description);
        if (description != null) {
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.image);
            if (image != null) {
                // Both children exist; throws ClassCastException if the root is not a
                // ConstraintLayout.
                return new ItemSliderBinding((ConstraintLayout) rootView);
            }
        }
        // If the description is absent, the image is never looked up and the description is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
