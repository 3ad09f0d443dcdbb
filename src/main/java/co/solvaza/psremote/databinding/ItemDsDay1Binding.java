/*
 * Binds the item_ds_day_1 layout, a RelativeLayout root holding two LinearLayouts (linearItemDs,
 * linearItemDsTrial) and five RobotoW500TextViews for description, trial description, price,
 * sale-off price and title. bind looks them up in that fixed order. It builds the binding only
 * when all seven resolve, and the binding stores only the root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDsDay1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemDsDay1Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsDay1Binding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built detached from any parent; callers that place it in a list or container
    // must add it themselves.
    return bind(inflater.inflate(LayoutIds.item_ds_day_1, null, false));
  }

  @NonNull
  public static ItemDsDay1Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.linearItemDs;
      LinearLayout linearItemDs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearItemDs == null) {
        break missingId;
      }

      id = ViewIds2.linearItemDsTrial;
      LinearLayout linearItemDsTrial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearItemDsTrial == null) {
        break missingId;
      }

      id = ViewIds2.txtDescription;
      RobotoW500TextView txtDescription = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = ViewIds2.txtDescriptionTrial;
      RobotoW500TextView txtDescriptionTrial = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTrial == null) {
        break missingId;
      }

      id = ViewIds2.txtPrice;
      RobotoW500TextView txtPrice = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = ViewIds2.txtPriceSaleOff;
      RobotoW500TextView txtPriceSaleOff = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSaleOff == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      RobotoW500TextView txtTitle = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // type would be.
      return new ItemDsDay1Binding((RelativeLayout) rootView);
    }
    // id names the first failure. If linearItemDs and linearItemDsTrial are present but
    // txtDescription is absent, the message carries txtDescription's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
