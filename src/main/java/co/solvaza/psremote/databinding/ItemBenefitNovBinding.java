/*
 * Binds the item_benefit_nov layout, whose single root element is a RobotoW700TextView with no
 * children to look up. bind only checks for null and casts.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ItemBenefitNovBinding implements ViewBinding {
  @NonNull
  public final RobotoW700TextView rootView;

  public ItemBenefitNovBinding(@NonNull RobotoW700TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitNovBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_benefit_nov, null, false));
  }

  @NonNull
  public static ItemBenefitNovBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is changed to any other view type.
    return new ItemBenefitNovBinding((RobotoW700TextView) rootView);
  }
}
