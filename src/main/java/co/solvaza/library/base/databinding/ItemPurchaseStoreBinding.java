/*
 * Binds the purchase-store item layout, whose root is a RippleView, to typed fields. bind checks
 * that five child views exist and keeps only endSkuView and the root. inflate creates the layout
 * without a parent and passes it to bind, so both paths fail in the same way when the layout lacks
 * a view.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.andexert.library.RippleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class ItemPurchaseStoreBinding implements ViewBinding {

    @NonNull
    public final View endSkuView;

    @NonNull
    public final RippleView rootView;

    public ItemPurchaseStoreBinding(@NonNull RippleView rootView, @NonNull View endSkuView) {
        this.rootView = rootView;
        this.endSkuView = endSkuView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPurchaseStoreBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // rather than the missing-view error.
        RippleView rippleView = (RippleView) view;
        // id is reassigned before each lookup so the exception names the first missing child. For
        // example, if descriptionTextView is found but endSkuView is not, id still holds
        // endSkuView when the throw runs.
        int id = ViewIds.descriptionTextView;
        // Only presence is tested and the found view is dropped. The cast still throws if a view
        // with this id has a different type.
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
            id = ViewIds.endSkuView;
            View endSkuView = ViewBindings.findChildViewById(view, id);
            if (endSkuView != null) {
                id = ViewIds.priceTextView;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = ViewIds.skuIcon;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = ViewIds.skuTextView;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, id)) != null) {
                            return new ItemPurchaseStoreBinding(rippleView, endSkuView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemPurchaseStoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the inflated root unattached, so the
        // root's own layout attributes are not applied.
        return bind(layoutInflater.inflate(LayoutIds2.item_purchase_store, null, false));
    }
}
