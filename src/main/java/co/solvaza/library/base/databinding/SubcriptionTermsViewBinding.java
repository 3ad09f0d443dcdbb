/*
 * Binds the subscription-terms layout, whose root is a ConstraintLayout. bind requires six
 * children: two RippleViews and four text views. It keeps none of them, so the binding holds only
 * the root. inflate creates the layout unattached and binds it. Callers have to find the children
 * themselves if they need them.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andexert.library.RippleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class SubcriptionTermsViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public SubcriptionTermsViewBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SubcriptionTermsViewBinding bind(@NonNull View view) {
        // The checks run in a fixed order, which decides which id the exception reports. With
        // every child missing, the message names privacyPolicyTextView.
        int id = ViewIds.privacyPolicyTextView;
        if (((RippleView) ViewBindings.findChildViewById(view, id)) != null) {
            id = ViewIds.subscriptionTermsTextView;
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                id = ViewIds.termAndConditionsTextView;
                // The terms-and-conditions entry must be a RippleView. A view with this id of
                // another type throws ClassCastException rather than the missing-view error.
                if (((RippleView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = ViewIds.termTextView;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = ViewIds.tvPrivacy;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                            id = ViewIds.tvTerm;
                            // tvTerm is the last check. Reaching the constructor means all six
                            // children were present with the expected types.
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                                // The root is cast only after all six checks pass.
                                return new SubcriptionTermsViewBinding((ConstraintLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SubcriptionTermsViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(LayoutIds2.subcription_terms_view, null, false));
    }
}
