/*
 * Binds the item_benefit_sept layout, a LinearLayout root that must hold an AppCompatImageView
 * with id icon and a RobotoW400TextView with id textView. inflate creates the tree detached and
 * passes it to bind. bind checks icon and then textView, and wraps the root only when both are
 * found. Only the root is kept as a field.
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

public final class ItemBenefitSeptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBenefitSeptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitSeptBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_benefit_sept, null, false));
  }

  @NonNull
  public static ItemBenefitSeptBinding bind(@NonNull View rootView) {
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

      return new ItemBenefitSeptBinding((LinearLayout) rootView);
    }
    // Because id is reassigned before each lookup, this resolves the id of the child that failed.
    // If icon is missing, textView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
