/*
 * Wraps the inflated language-item layout and holds typed references to its root container, check
 * box, icon and title text. Callers get an instance from either inflate overload; both inflate the
 * layout and pass the view to bind. bind looks up each required child in a fixed order and fails
 * on the first one that is absent. The root layout is stored twice, as root and as container, and
 * getRoot returns it to meet the ViewBinding contract.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import co.solvaza.psremote.customview.SFW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemLanguageBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView icon;

    /**
     * Same object as root: bind casts the root view once and passes it for both parameters.
     */
    public final LinearLayoutCompat container;

    public final SFW500TextView title;

    public ItemLanguageBinding(
        LinearLayoutCompat root,
        AppCompatCheckBox checkBox,
        AppCompatImageView icon,
        LinearLayoutCompat container,
        SFW500TextView title) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from the XML, so whoever adds
        // it to a container must supply them.
        return bind(inflater.inflate(LayoutIds.item_language, null, false));
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent build layout params for the
        // root. Attaching is a separate step so that bind receives the layout root and not the
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it holds exactly the
        // ID that was missing.
        int id;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id = ViewIds2.checkbox);
        if (checkBox != null) {
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = ViewIds2.icon);
            if (icon != null) {
                // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
                LinearLayoutCompat container = (LinearLayoutCompat) rootView;
                SFW500TextView title = (SFW500TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.title);
                if (title != null) {
                    return new ItemLanguageBinding(container, checkBox, icon, container, title);
                }
            }
        }
        // getResourceName gives the full resource name, such as package:id/title, so the message
        // names the view. A missing check box is reported before icon or title because the lookups
        // stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
