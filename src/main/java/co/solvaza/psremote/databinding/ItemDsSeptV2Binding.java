/*
 * Binds the item_ds_sept_v2 layout, a RippleView root whose required children are a
 * ConstraintLayout itemView and price, SKU description and SKU title text views. bind searches for
 * them in that order and stops at the first missing one. Otherwise it returns a binding around the
 * root alone.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDsSeptV2Binding implements ViewBinding {
  @NonNull
  public final RippleView rootView;

  public ItemDsSeptV2Binding(@NonNull RippleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsSeptV2Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_ds_sept_v2, null, false));
  }

  @NonNull
  public static ItemDsSeptV2Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.itemView;
      ConstraintLayout itemView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      // priceTextView and skuTitle must both be RobotoW700TextView, and skuDescription a
      // RobotoW400TextView. Another class under the same id fails the cast rather than the null
      // check.
      RobotoW700TextView priceTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root cast sits between the price and description checks, so its ClassCastException can
      // hide a later missing child.
      RippleView rippleView = (RippleView) rootView;

      id = ViewIds2.skuDescription;
      RobotoW400TextView skuDescription = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = ViewIds2.skuTitle;
      RobotoW700TextView skuTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      return new ItemDsSeptV2Binding(rippleView);
    }
    // Example: with itemView and priceTextView found but skuDescription absent, id is
    // ViewIds2.skuDescription here and skuTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
