/*
 * Binds the popup_firmware tree, whose root is a LinearLayout, and keeps only that root. bind
 * requires four TextViews, txtPSGE7, txtPSGE8, txtPSLT7 and txtPs5, to be found under the root in
 * that order. It throws on the first one that is absent.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class PopupFirmwareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PopupFirmwareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.popup_firmware, null, false));
  }

  @NonNull
  public static PopupFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being checked, so after a break it identifies the missing TextView. If
    // txtPSLT7 is absent, the two before it pass and txtPSLT7 is named.
    missingId: {
      id = ViewIds2.txtPSGE7;
      TextView txtPSGE7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPSGE7 == null) {
        break missingId;
      }

      id = ViewIds2.txtPSGE8;
      TextView txtPSGE8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPSGE8 == null) {
        break missingId;
      }

      id = ViewIds2.txtPSLT7;
      TextView txtPSLT7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPSLT7 == null) {
        break missingId;
      }

      id = ViewIds2.txtPs5;
      TextView txtPs5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPs5 == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned a view; the LinearLayout cast happens
      // here.
      return new PopupFirmwareBinding((LinearLayout) rootView);
    }
    // The resource name of the failing id is what appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
