/*
 * Binds the settings-row layout, whose root is a RelativeLayout. bind requires an icon and a name
 * view to exist but keeps neither, and the binding holds only the root. inflate creates the layout
 * without a parent and then binds it.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import co.solvaza.library.views.customs.AppImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class ItemSettingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public ItemSettingBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View view) {
        // The icon is looked up first. If it is missing, the exception names iconImage and
        // nameTextView is never checked.
        int id = ViewIds.iconImage;
        AppImageView appImageView = (AppImageView) ViewBindings.findChildViewById(view, id);
        if (appImageView != null) {
            id = ViewIds.nameTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                // The root is cast only after both children are found. A root that is not a
                // RelativeLayout therefore fails with ClassCastException only when the row is
                // otherwise complete.
                return new ItemSettingBinding((RelativeLayout) view);
            }
        }
        // id holds the first view that was not found, and the resource name of that id becomes the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(LayoutIds2.item_setting, null, false));
    }
}
