/*
 * Wraps a setting item layout: a LinearLayout root holding an icon image and a content text view.
 * bind requires both and checks the icon first. If one is missing it throws with that view's
 * resource name; otherwise it stores only the root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemSettingBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_setting, null, false));
    }

    @NonNull
    public static ItemSettingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a failure names the exact child.
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.imgIcon);
        if (imgIcon != null) {
            TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.txtContent);
            if (txtContent != null) {
                // Both children found; the root must be a LinearLayout or the cast throws.
                return new ItemSettingBinding((LinearLayout) rootView);
            }
        }
        // If the icon and the text are both missing, the icon is reported, since lookups stop at
        // the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
