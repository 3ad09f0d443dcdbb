/*
 * Binds the item_benefit_d1 layout, whose LinearLayout root must contain an AppCompatImageView
 * with id icon and a RobotoW400TextView with id textView. bind confirms both children exist, icon
 * first, before it wraps the root. Only the root is stored, so callers reach the children through
 * getRoot.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import co.solvaza.psremote.customview.RobotoW400TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemBenefitD1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBenefitD1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitD1Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_benefit_d1, null, false));
  }

  @NonNull
  public static ItemBenefitD1Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.textView;
      RobotoW400TextView textView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, so the
      // layout's top element must stay that type.
      return new ItemBenefitD1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
