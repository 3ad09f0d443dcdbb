/*
 * Wraps a store item in settings, which needs a price text, separator, SKU description and SKU
 * title under a ConstraintLayout root. bind checks those four in order and throws naming the first
 * one missing. On success it keeps the root and the separator view.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingStoreBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The one child exposed; the price, description and title views are only checked for
     * existence.
     */
    public final View separator;

    public ItemSettingStoreBinding(ConstraintLayout rootView, View separator) {
        this.root = rootView;
        this.separator = separator;
    }

    @NonNull
    public static ItemSettingStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.item_setting_store, null, false));
    }

    @NonNull
    public static ItemSettingStoreBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the exception can name whichever view came back
        // null.
        AppCompatTextView priceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.priceTextView);
        if (priceTextView != null) {
            // Looked up as a plain View, so a view of any type with this ID passes the check.
            View separator = ViewBindings.findChildViewById(rootView, id = ViewIds2.separator);
            if (separator != null) {
                AppCompatTextView skuDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.skuDescription);
                if (skuDescription != null) {
                    AppCompatTextView skuTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = ViewIds2.skuTitle);
                    if (skuTitle != null) {
                        // The root must be a ConstraintLayout or the cast throws; separator is
                        // passed on as found.
                        return new ItemSettingStoreBinding((ConstraintLayout) rootView, separator);
                    }
                }
            }
        }
        // A layout lacking only skuTitle, for example, passes three checks and reports skuTitle
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
