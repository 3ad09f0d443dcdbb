/*
 * Binds the item_ds_v4 layout, a LinearLayout root with nine required children. They are a
 * ConstraintLayout skuContainer, a divider view, four PlayW700TextViews (price after trial, label,
 * price and title) and three RobotoW400TextViews for SKU and trial text. bind checks all nine in
 * order. Besides the root, only skuDivider is kept as a field.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.PlayW700TextView;
import co.solvaza.psremote.customview.RobotoW400TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDsV4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child with id skuDivider. It is typed as plain View, so any view class may fill that
   * id without a cast failure.
   */
  @NonNull
  public final View skuDivider;

  public ItemDsV4Binding(@NonNull LinearLayout rootView, @NonNull View skuDivider) {
    this.rootView = rootView;
    this.skuDivider = skuDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsV4Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_ds_v4, null, false));
  }

  @NonNull
  public static ItemDsV4Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.priceAfterTrial;
      PlayW700TextView priceAfterTrial = (PlayW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceAfterTrial == null) {
        break missingId;
      }

      id = ViewIds2.skuContainer;
      ConstraintLayout skuContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      id = ViewIds2.skuDescription;
      RobotoW400TextView skuDescription = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = ViewIds2.skuDivider;
      // This lookup has no cast, so only presence is checked. The view found here is the one
      // passed to the constructor.
      View skuDivider = ViewBindings.findChildViewById(rootView, id);
      if (skuDivider == null) {
        break missingId;
      }

      id = ViewIds2.skuLabel;
      PlayW700TextView skuLabel = (PlayW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      id = ViewIds2.skuPrice;
      PlayW700TextView skuPrice = (PlayW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = ViewIds2.skuTitle;
      PlayW700TextView skuTitle = (PlayW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      id = ViewIds2.trialDescription;
      RobotoW400TextView trialDescription = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialDescription == null) {
        break missingId;
      }

      id = ViewIds2.trialTitle;
      RobotoW400TextView trialTitle = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (trialTitle == null) {
        break missingId;
      }

      // Only the root and skuDivider reach the constructor; the other seven lookups just confirm
      // their children exist.
      return new ItemDsV4Binding((LinearLayout) rootView, skuDivider);
    }
    // The failing id is the first absent of the nine. A layout lacking only trialTitle passes
    // eight checks and is reported as trialTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
