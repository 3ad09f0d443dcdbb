/*
 * Wraps a premium banner benefit item, a LinearLayout that must contain a txtContent text view.
 * bind checks for that child and throws naming it if it is absent; otherwise it keeps only the
 * root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemPremiumBannerBenefitBinding implements ViewBinding {
    /**
     * Named rootView here, where the sibling bindings use root; getRoot returns it.
     */
    public final LinearLayout rootView;

    public ItemPremiumBannerBenefitBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemPremiumBannerBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_premium_banner_benefit, null, false));
    }

    @NonNull
    public static ItemPremiumBannerBenefitBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id inline lets the failure path report txtContent by its resource name.
        TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.txtContent);
        if (txtContent != null) {
            // The text view is checked but not stored, so callers reach it through the root.
            return new ItemPremiumBannerBenefitBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
