/*
 * Binds the item_ds_sept_v1 layout, a RippleView root that must contain an image view
 * bestValueView, a ConstraintLayout itemView, and SKU description and title text views in two font
 * weights. bind checks these four in order and wraps the root only if all are present.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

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

public final class ItemDsSeptV1Binding implements ViewBinding {
  @NonNull
  public final RippleView rootView;

  public ItemDsSeptV1Binding(@NonNull RippleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsSeptV1Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_ds_sept_v1, null, false));
  }

  @NonNull
  public static ItemDsSeptV1Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.bestValueView;
      AppCompatImageView bestValueView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bestValueView == null) {
        break missingId;
      }

      id = ViewIds2.itemView;
      // itemView here is a child ConstraintLayout found by id, not the root; the root is the
      // RippleView cast below.
      ConstraintLayout itemView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // This cast runs before the two SKU text lookups, so a wrong root type surfaces as
      // ClassCastException ahead of any missing SKU view.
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

      return new ItemDsSeptV1Binding(rippleView);
    }
    // If bestValueView is absent, id still equals ViewIds2.bestValueView and the message names it;
    // the other three are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
