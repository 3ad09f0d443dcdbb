/*
 * Wraps the inflated firmware-selection layout in a binding that keeps the root, outsideView and
 * separator. bind requires rvFirmware, separator and txtTitle in that order and throws naming the
 * first one absent, while its other lookups are optional.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentFirmwareSelectBinding implements ViewBinding {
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
            // mainLayout and outsideView are fetched without touching id or checking for null, so
            // a missing outsideView does not fail binding and leaves that field null; mainLayout
            // is not kept.
            ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds2.mainLayout);
            View outsideView = ViewBindings.findChildViewById(rootView, ViewIds2.outsideView);
            // The first required lookup assigns id, so whenever the exception is reached id holds
            // a looked-up id to name.
            id = ViewIds2.rvFirmware;
            RecyclerView rvFirmware = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFirmware != null) {
                id = ViewIds2.separator;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    id = ViewIds2.txtTitle;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtTitle != null) {
                        // verticalGuideline is optional and not stored; only the required views
                        // gate the return.
                        Guideline myGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.verticalGuideline);
                        // The root cast throws ClassCastException unless the layout's root is a
                        // ConstraintLayout.
                        return new FragmentFirmwareSelectBinding((ConstraintLayout) rootView, outsideView,
                                separator);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFirmwareSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller adds getRoot to a container.
        return bind(inflater.inflate(LayoutIds.fragment_firmware_select, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
