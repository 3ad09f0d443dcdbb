/*
 * Binds the help-us-grow layout, keeping the root, the close image, the content text and the
 * continue text. inflate builds the layout without a parent and hands it to bind, which requires
 * six children in a fixed order and either constructs the binding or throws naming the first one
 * missing.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentHelpUsGrowBinding implements ViewBinding {
    public final AppCompatImageView imgClose;
    public final ConstraintLayout root;

    public final RobotoW400TextView txtContent;

    public final RobotoW500TextView txtContinue;

    public FragmentHelpUsGrowBinding(ConstraintLayout rootView, AppCompatImageView imgClose,
                                     RobotoW400TextView txtContent, RobotoW500TextView txtContinue) {
        this.root = rootView;
        this.imgClose = imgClose;
        this.txtContent = txtContent;
        this.txtContinue = txtContinue;
    }

    @NonNull
    public static FragmentHelpUsGrowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If imgClose is present but imgHeart is absent, id still holds the imgHeart id when
            // the chain breaks, so the exception names imgHeart.
            id = ViewIds2.imgClose;
            AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose != null) {
                // imgHeart, imgRating and txtTitle must exist for bind to succeed, though the
                // binding keeps none of them.
                id = ViewIds2.imgHeart;
                // Each cast throws ClassCastException when the view found is of another class,
                // here when it is not an AppCompatImageView.
                AppCompatImageView imgHeart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgHeart != null) {
                    id = ViewIds2.imgRating;
                    AppCompatImageView imgRating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgRating != null) {
                        id = ViewIds2.txtContent;
                        RobotoW400TextView txtContent = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtContent != null) {
                            id = ViewIds2.txtContinue;
                            RobotoW500TextView txtContinue = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtContinue != null) {
                                id = ViewIds2.txtTitle;
                                RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtTitle != null) {
                                    // The root cast throws ClassCastException unless the inflated
                                    // root is a ConstraintLayout.
                                    return new FragmentHelpUsGrowBinding((ConstraintLayout) rootView, imgClose,
                                            txtContent, txtContinue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id left by the failed step becomes its resource name here, and the
        // NullPointerException below keeps any partly found views from being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentHelpUsGrowBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached from any parent, so the caller must add getRoot to a
        // container.
        return bind(inflater.inflate(LayoutIds.fragment_help_us_grow, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
