/*
 * Binds the third instruction layout and keeps only its root, using bind to confirm that imgLogo,
 * txtBody and txtTitle exist. inflate creates the layout without a parent. bind fetches guidelines
 * and a scroll view without checks and throws naming the first required id it could not find.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentInstruction3Binding implements ViewBinding {
    public final ConstraintLayout root;

    public FragmentInstruction3Binding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static FragmentInstruction3Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups that pass their id directly are optional: they never update id, and a null
            // result does not stop binding.
            Guideline botHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.botHorizontalGuideline);
            NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, ViewIds2.contentScrollView);
            Guideline endVerticalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.endVerticalGuideLine);
            // Since id is set before each required search, a layout lacking txtBody but having
            // imgLogo fails with txtBody in the message.
            id = ViewIds2.imgLogo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo != null) {
                Guideline startVerticalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.startVerticalGuideLine);
                Guideline topHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.topHorizontalGuideline);
                id = ViewIds2.txtBody;
                TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtBody != null) {
                    id = ViewIds2.txtTitle;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtTitle != null) {
                        Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.verticalGuideline);
                        // Reached only when all three required views exist; the root cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new FragmentInstruction3Binding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead if the recorded id has no
        // resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInstruction3Binding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is detached from any parent and must be added to a container by the
        // caller.
        return bind(inflater.inflate(LayoutIds.fragment_instruction_3, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
