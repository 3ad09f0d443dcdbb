package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import unnamed.ViewFinder;
import unnamed.ViewIds2;
import unnamed.uq1;

/**
 * Binding for fragment_firmware_select. It keeps outsideView and separator, while rvFirmware and
 * txtTitle are only checked for presence.
 */
public final class FragmentFirmwareSelectBinding implements uq1 {
    public final View outsideView;
    public final ConstraintLayout root;

    public final View separator;

    public FragmentFirmwareSelectBinding(ConstraintLayout rootView, View outsideView,
                                         View separator) {
        this.root = rootView;
        this.outsideView = outsideView;
        this.separator = separator;
    }

    @NonNull
    public static FragmentFirmwareSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout mainLayout = (ConstraintLayout) ViewFinder.k(ViewIds2.mainLayout, rootView);
            // May be null: this lookup is unchecked and does not set id, yet the result is stored
            // in the binding's outsideView field.
            View outsideView = ViewFinder.k(ViewIds2.outsideView, rootView);
            id = ViewIds2.rvFirmware;
            RecyclerView rvFirmware = (RecyclerView) ViewFinder.k(id, rootView);
            if (rvFirmware != null) {
                id = ViewIds2.separator;
                View separator = ViewFinder.k(id, rootView);
                if (separator != null) {
                    id = ViewIds2.txtTitle;
                    TextView txtTitle = (TextView) ViewFinder.k(id, rootView);
                    if (txtTitle != null) {
                        Guideline myGuideline = (Guideline) ViewFinder.k(ViewIds2.verticalGuideline, rootView);
                        return new FragmentFirmwareSelectBinding((ConstraintLayout) rootView, outsideView,
                                separator);
                    }
                }
            }
        }
        // Reached only when a required lookup fails, so id holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFirmwareSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so root layout params wait until the caller
        // attaches the view.
        return bind(inflater.inflate(LayoutIds.fragment_firmware_select, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
