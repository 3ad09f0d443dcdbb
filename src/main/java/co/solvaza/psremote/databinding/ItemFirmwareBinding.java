/*
 * Binds the item_firmware layout, a CardView root with one required RobotoW400TextView, txtTitle,
 * and exposes both as fields. bind finds txtTitle and throws a NullPointerException naming it when
 * absent. Otherwise it casts the root and builds the binding.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import co.solvaza.psremote.customview.RobotoW400TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ItemFirmwareBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Title text view found by bind under the card; it is non-null once bind returns.
   */
  @NonNull
  public final RobotoW400TextView txtTitle;

  public ItemFirmwareBinding(@NonNull CardView rootView, @NonNull RobotoW400TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_firmware, null, false));
  }

  @NonNull
  public static ItemFirmwareBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.txtTitle;
      RobotoW400TextView txtTitle = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a CardView.
      return new ItemFirmwareBinding((CardView) rootView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
