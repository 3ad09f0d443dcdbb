/*
 * Binds an alert layout with a ConstraintLayout root and one kept button. bind requires the button
 * and two text views by id, looks up a logo image without requiring it, and throws naming the
 * first required id that is missing.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentAlertNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  public FragmentAlertNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached until the caller adds it to a
    // container.
    return bind(inflater.inflate(LayoutIds.fragment_alert_network_error, null, false));
  }

  @NonNull
  public static FragmentAlertNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.btnOk;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // optional view, absent in some layout variants
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds2.imgLogo);

      // id is not assigned for the logo lookup, so a null logo never reaches the error path; the
      // required checks resume here.
      id = ViewIds2.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only btnOk is stored; the two text views must exist but get no fields.
      return new FragmentAlertNetworkErrorBinding((ConstraintLayout) rootView, btnOk);
    }
    // Example: if txtTitle is absent, id is ViewIds2.txtTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
