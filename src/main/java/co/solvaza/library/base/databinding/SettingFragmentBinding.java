/*
 * Binds the settings screen, which is a ConstraintLayout holding a single RecyclerView. bind
 * requires that list and stores it together with the root. inflate creates the layout unattached
 * and binds it.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class SettingFragmentBinding implements ViewBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public SettingFragmentBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.listView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SettingFragmentBinding bind(@NonNull View view) {
        // Only one child is required, so a missing list is the only way this throws
        // NullPointerException. If the list id resolves to another view type, the cast throws
        // ClassCastException instead.
        int id = ViewIds.listSetingView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // The root is cast only after the list is found, so a layout without the list reports
            // the missing view before its root type is ever checked.
            return new SettingFragmentBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent, so the caller must attach the root itself.
        return bind(layoutInflater.inflate(LayoutIds2.setting_fragment, null, false));
    }
}
