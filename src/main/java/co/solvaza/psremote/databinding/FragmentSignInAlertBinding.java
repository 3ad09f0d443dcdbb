/*
 * Checks that the fragment_sign_in_alert layout contains btnContinue and txtContent, then wraps
 * its ConstraintLayout root without keeping either child.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentSignInAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentSignInAlertBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInAlertBinding bind(@NonNull View rootView) {
    int id;
    // If btnContinue is absent, id is ViewIds.btnContinue at the break and txtContent is never
    // looked up.
    missingId: {
      id = ViewIds.btnContinue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSignInAlertBinding((ConstraintLayout) rootView);
    }
    // Reached only after a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSignInAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is unattached.
    return bind(inflater.inflate(LayoutIds.fragment_sign_in_alert, null, false));
  }
}
