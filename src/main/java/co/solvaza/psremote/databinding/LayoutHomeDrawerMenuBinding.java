/*
 * Binds the layout_home_drawer_menu tree, whose root is a NavigationView, and keeps only that
 * root. bind requires one ImageView and seven TextViews under the root, checks them in a fixed
 * order, and throws naming the first one absent. If all are found, it wraps the root. Callers that
 * need those children must look them up again from getRoot(), because the binding stores no
 * reference to them.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class LayoutHomeDrawerMenuBinding implements ViewBinding {
  @NonNull
  public final NavigationView rootView;

  public LayoutHomeDrawerMenuBinding(@NonNull NavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent, so it is returned detached.
    return bind(inflater.inflate(LayoutIds.layout_home_drawer_menu, null, false));
  }

  @NonNull
  public static LayoutHomeDrawerMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the break carries the failing id to the
    // message. With txtLogin missing, for instance, imgBack through txtDrawerTitle pass and the
    // message names txtLogin.
    missingId: {
      id = ViewIds2.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ViewIds2.txtAboutAndSetting;
      TextView txtAboutAndSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAboutAndSetting == null) {
        break missingId;
      }

      id = ViewIds2.txtDeviceManagement;
      TextView txtDeviceManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceManagement == null) {
        break missingId;
      }

      id = ViewIds2.txtDrawerSubtitle;
      TextView txtDrawerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.txtDrawerTitle;
      TextView txtDrawerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerTitle == null) {
        break missingId;
      }

      id = ViewIds2.txtLogin;
      TextView txtLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = ViewIds2.txtProfileSetting;
      TextView txtProfileSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProfileSetting == null) {
        break missingId;
      }

      id = ViewIds2.txtStreamingSetting;
      TextView txtStreamingSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStreamingSetting == null) {
        break missingId;
      }

      // The NavigationView cast runs last, so a root of another type fails here with
      // ClassCastException only when every child id was found.
      return new LayoutHomeDrawerMenuBinding((NavigationView) rootView);
    }
    // The exception message carries the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
