/*
 * Binds the store screen, whose root is a NestedScrollView. bind looks up three children in a
 * fixed order: endSkuView, listView and subscriptionTermsView. It fails at the first one missing.
 * The binding exposes the root, endSkuView and listView. inflate creates the layout unattached and
 * hands it to bind.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class StoreFragmentBinding implements ViewBinding {

    @NonNull
    public final View endSkuView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final NestedScrollView rootScrollView;

    public StoreFragmentBinding(@NonNull NestedScrollView nestedScrollView,
            @NonNull View endSkuView, @NonNull RecyclerView listView,
            @NonNull LinearLayout subscriptionTermsView) {
        this.rootScrollView = nestedScrollView;
        this.endSkuView = endSkuView;
        this.listView = listView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static StoreFragmentBinding bind(@NonNull View view) {
        // endSkuView is fetched as a plain View, so any widget type carrying this id is accepted.
        int id = ViewIds.endSkuView;
        View endSkuView = ViewBindings.findChildViewById(view, id);
        if (endSkuView != null) {
            id = ViewIds.listView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                // The terms container is checked last. If it is missing while the other two are
                // present, the message names subscriptionTermsView.
                id = ViewIds.subscriptionTermsView;
                LinearLayout subscriptionTermsView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (subscriptionTermsView != null) {
                    // The root is cast only once all three children are found. A root that is not
                    // a NestedScrollView then throws ClassCastException.
                    return new StoreFragmentBinding((NestedScrollView) view, endSkuView, listView, subscriptionTermsView);
                }
            }
        }
        // id holds whichever lookup failed last, so the message names exactly that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(LayoutIds2.store_fragment, null, false));
    }
}
