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
import unnamed.ViewFinder;
import unnamed.ViewIds2;
import unnamed.uq1;

/**
 * Same shape as FragmentInstruction1Binding with one more required view, txtFooter. Only the root
 * is kept.
 */
public final class FragmentInstruction2Binding implements uq1 {
    public final ConstraintLayout root;

    public FragmentInstruction2Binding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static FragmentInstruction2Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            Guideline botHorizontalGuideline = (Guideline) ViewFinder.k(ViewIds2.botHorizontalGuideline, rootView);
            NestedScrollView contentScrollView = (NestedScrollView) ViewFinder.k(ViewIds2.contentScrollView, rootView);
            Guideline endVerticalGuideLine = (Guideline) ViewFinder.k(ViewIds2.endVerticalGuideLine, rootView);
            id = ViewIds2.imgLogo;
            ImageView imgLogo = (ImageView) ViewFinder.k(id, rootView);
            if (imgLogo != null) {
                Guideline startVerticalGuideLine = (Guideline) ViewFinder.k(ViewIds2.startVerticalGuideLine, rootView);
                Guideline topHorizontalGuideline = (Guideline) ViewFinder.k(ViewIds2.topHorizontalGuideline, rootView);
                id = ViewIds2.txtBody;
                TextView txtBody = (TextView) ViewFinder.k(id, rootView);
                if (txtBody != null) {
                    id = ViewIds2.txtFooter;
                    TextView txtFooter = (TextView) ViewFinder.k(id, rootView);
                    if (txtFooter != null) {
                        id = ViewIds2.txtTitle;
                        TextView txtTitle = (TextView) ViewFinder.k(id, rootView);
                        if (txtTitle != null) {
                            Guideline verticalGuideline = (Guideline) ViewFinder.k(ViewIds2.verticalGuideline, rootView);
                            // The cast requires the layout's root element to be a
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
        // Inflated with no parent, so root layout params wait until the view is attached.
        return bind(inflater.inflate(LayoutIds.fragment_instruction_2, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
