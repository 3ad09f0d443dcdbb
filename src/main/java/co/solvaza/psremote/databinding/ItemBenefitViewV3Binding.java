/*
 * Binds the item_benefit_view_v3 layout, a LinearLayout root that must contain an
 * AppCompatImageView with id icon and an AppCompatTextView with id textView. bind checks icon
 * first and then textView. It throws a NullPointerException naming the first missing id, and
 * otherwise wraps the root; no child is kept as a field.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemBenefitViewV3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBenefitViewV3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_benefit_view_v3, null, false));
  }

  @NonNull
  public static ItemBenefitViewV3Binding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.textView;
      // The result is cast to AppCompatTextView, so a textView element of an unrelated view class
      // makes bind throw ClassCastException rather than the missing-view error.
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemBenefitViewV3Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
