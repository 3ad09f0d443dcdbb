/*
 * Wraps the root of the inflated item_subcription layout so callers can hold it through the
 * ViewBinding interface. inflate builds the view tree from LayoutIds.item_subcription and passes
 * it to bind. bind confirms that seven required child views exist before it constructs the
 * binding. Only the root ConstraintLayout is kept as a field, so callers who need a child must
 * look it up again from getRoot(). A caller that already has a view tree can call bind directly
 * instead of inflate.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemSubcriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSubcriptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is not attached to anything,
    // and the caller must add getRoot() to a parent itself.
    return bind(inflater.inflate(LayoutIds.item_subcription, null, false));
  }

  @NonNull
  public static ItemSubcriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the first absent view. For example, if skuTextView and subsSinceTextView are both
    // absent, the checks stop at skuTextView and only that name reaches the message.
    missingId: {
      id = ViewIds2.descriptionTextView;
      RobotoW400TextView descriptionTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root is cast after only the first lookup. So a root that is not a ConstraintLayout but
      // lacks descriptionTextView ends in the NullPointerException below rather than a
      // ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = ViewIds2.nextPaymentTextView;
      RobotoW400TextView nextPaymentTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentTextView == null) {
        break missingId;
      }

      id = ViewIds2.priceNextTextView;
      RobotoW700TextView priceNextTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceNextTextView == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      RobotoW700TextView priceTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds2.skuTextView;
      RobotoW700TextView skuTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTextView == null) {
        break missingId;
      }

      id = ViewIds2.subsSinceTextView;
      RobotoW400TextView subsSinceTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsSinceTextView == null) {
        break missingId;
      }

      id = ViewIds2.subsSinceTimeTextView;
      RobotoW700TextView subsSinceTimeTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsSinceTimeTextView == null) {
        break missingId;
      }

      return new ItemSubcriptionBinding(parentView);
    }
    // getResourceName yields the full resource name, so the message identifies the missing view by
    // name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
