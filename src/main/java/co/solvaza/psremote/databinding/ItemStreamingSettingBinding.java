/*
 * Wraps a streaming setting row: a LinearLayout root with a selection check box and a content
 * text. bind looks up chkSelected, then txtContent, and stores both along with the root. It throws
 * naming the first one absent.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemStreamingSettingBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Bound from the chkSelected ID, not from an ID named checkBox.
     */
    public final MaterialCheckBox checkBox;

    /**
     * Bound from the txtContent ID.
     */
    public final TextView textView;

    /**
     * The parameter names follow the layout IDs while the fields are named checkBox and textView;
     * arguments go in the order root, check box, text.
     */
    public ItemStreamingSettingBinding(LinearLayout rootView, MaterialCheckBox checkbox, TextView txtContent) {
        this.root = rootView;
        this.checkBox = checkbox;
        this.textView = txtContent;
    }

    @NonNull
    public static ItemStreamingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_streaming_setting, null, false));
    }

    @NonNull
    public static ItemStreamingSettingBinding bind(@NonNull View rootView) {
        int id;
        // id records the current lookup so a missing view can be named in the exception.
        MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id = ViewIds2.chkSelected);
        if (checkbox != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.txtContent);
            if (textView != null) {
                return new ItemStreamingSettingBinding((LinearLayout) rootView, checkbox, textView);
            }
        }
        // The resource name of the missing ID goes into the message; when chkSelected is absent,
        // for example, the check box is the view reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
