/*
 * Binds the item_ds_sept_v3 layout, a RippleView root that must hold six children. They are an
 * image view bestValueView, a ConstraintLayout itemView, a LinearLayout llSku, and price, SKU
 * description and SKU title text views. bind looks each up in this order and returns a binding of
 * the root only once all six are found. The first miss ends in a NullPointerException.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDsSeptV3Binding implements ViewBinding {
  @NonNull
  public final RippleView rootView;

  public ItemDsSeptV3Binding(@NonNull RippleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsSeptV3Binding inflate(@NonNull LayoutInflater inflater) {
    // The tree has no parent, so its root's layout attributes take effect only when the caller
    // adds it to a container.
    return bind(inflater.inflate(LayoutIds.item_ds_sept_v3, null, false));
  }

  @NonNull
  public static ItemDsSeptV3Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.bestValueView;
      AppCompatImageView bestValueView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bestValueView == null) {
        break missingId;
      }

      id = ViewIds2.itemView;
      ConstraintLayout itemView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = ViewIds2.llSku;
      LinearLayout llSku = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      RobotoW700TextView priceTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // Casting the root after four successful lookups means a non-RippleView root is reported as
      // ClassCastException even if skuDescription or skuTitle is also missing.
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

      return new ItemDsSeptV3Binding(rippleView);
    }
    // Example: with the first five children present and skuTitle absent, id is ViewIds2.skuTitle
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
