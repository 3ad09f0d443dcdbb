/*
 * Binds the item_ds_nov layout, whose RippleView root wraps a LottieAnimationView (bestValueView),
 * a RobotoW700TextView (btnStartFreePlan), a LinearLayout (llSku), a ConstraintLayout (mainView)
 * and four RobotoW500TextViews. bind checks each child in turn and returns a binding holding only
 * the RippleView root. Any absent child ends in a NullPointerException naming its resource.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemDsNovBinding implements ViewBinding {
  @NonNull
  public final RippleView rootView;

  public ItemDsNovBinding(@NonNull RippleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsNovBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_ds_nov, null, false));
  }

  @NonNull
  public static ItemDsNovBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.bestValueView;
      // The result is cast to LottieAnimationView, so bestValueView in the layout must be that
      // class or bind fails with ClassCastException.
      LottieAnimationView bestValueView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (bestValueView == null) {
        break missingId;
      }

      id = ViewIds2.btnStartFreePlan;
      RobotoW700TextView btnStartFreePlan = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreePlan == null) {
        break missingId;
      }

      id = ViewIds2.centerTrialDes;
      RobotoW500TextView centerTrialDes = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTrialDes == null) {
        break missingId;
      }

      id = ViewIds2.llSku;
      LinearLayout llSku = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = ViewIds2.mainView;
      ConstraintLayout mainView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      RobotoW500TextView priceTextView = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is cast midway, after the first six children are found. A root that is not a
      // RippleView therefore throws ClassCastException before skuDescription and skuTitle are
      // checked.
      RippleView rippleView = (RippleView) rootView;

      id = ViewIds2.skuDescription;
      RobotoW500TextView skuDescription = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = ViewIds2.skuTitle;
      RobotoW500TextView skuTitle = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      return new ItemDsNovBinding(rippleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
