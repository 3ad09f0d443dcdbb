/*
 * Binds the second instruction layout, keeping only its root. bind requires imgLogo, txtBody,
 * txtFooter and txtTitle in that order and throws with the first absent id, while the guidelines
 * and the scroll view are fetched without checks. inflate feeds it a layout created without a
 * parent.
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

public final class FragmentInstruction2Binding implements ViewBinding {
    public final ConstraintLayout root;

    public FragmentInstruction2Binding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static FragmentInstruction2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Optional lookups like this one do not assign id, so a missing view here cannot be
            // named in the error or stop binding.
            Guideline botHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.botHorizontalGuideline);
            // The NestedScrollView cast still applies: a view of another class under
            // contentScrollView throws ClassCastException, although a missing one is tolerated.
            NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, ViewIds2.contentScrollView);
            Guideline endVerticalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.endVerticalGuideLine);
            id = ViewIds2.imgLogo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLogo != null) {
                Guideline startVerticalGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.startVerticalGuideLine);
                Guideline topHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.topHorizontalGuideline);
                id = ViewIds2.txtBody;
                TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (txtBody != null) {
                    // txtFooter is required here but not in the other instruction layouts; a
                    // layout with txtBody but no txtFooter makes the exception name txtFooter.
                    id = ViewIds2.txtFooter;
                    TextView txtFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtFooter != null) {
                        id = ViewIds2.txtTitle;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.verticalGuideline);
                            // No view other than the root is stored, so a successful return
                            // depends only on the four required checks plus the root being a
                            // ConstraintLayout.
                            return new FragmentInstruction2Binding((ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentInstruction2Binding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached; the caller must add getRoot to a container.
        return bind(inflater.inflate(LayoutIds.fragment_instruction_2, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
