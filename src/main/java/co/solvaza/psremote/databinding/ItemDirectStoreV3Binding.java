/*
 * Binds the item_direct_store_v3 layout, a ConstraintLayout root with seven required children. Two
 * are image views (blurView, labelSpecial) and five are text views for price, purchased state, SKU
 * description, SKU title and old price. bind checks them in that order and stops at the first
 * absent one. It returns a binding that holds only the root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDirectStoreV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDirectStoreV3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreV3Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_direct_store_v3, null, false));
  }

  @NonNull
  public static ItemDirectStoreV3Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.blurView;
      AppCompatImageView blurView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = ViewIds2.labelSpecial;
      AppCompatImageView labelSpecial = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (labelSpecial == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      AppCompatTextView priceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds2.purchasedTextView;
      AppCompatTextView purchasedTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (purchasedTextView == null) {
        break missingId;
      }

      // The root is cast here, between the purchasedTextView and skuDescription checks. A root of
      // the wrong type therefore throws ClassCastException even when later children are missing.
      // This cast does no search; it reuses rootView itself.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = ViewIds2.skuDescription;
      AppCompatTextView skuDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = ViewIds2.skuTitle;
      AppCompatTextView skuTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      id = ViewIds2.txtOldPrice;
      AppCompatTextView txtOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      return new ItemDirectStoreV3Binding(itemView);
    }
    // Reports whichever of the seven ids failed first. If only skuTitle is absent, the five
    // lookups before it succeed and the message names skuTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
