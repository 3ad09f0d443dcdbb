/*
 * Checks that the fragment_request_login_psn layout holds btnLogin, logo, logoGuideLine and
 * txtSkip, then wraps its ConstraintLayout root. None of the children is kept as a field, so
 * callers reach them through getRoot().
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentRequestLoginPsnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes just the root; the children checked in bind are not stored.
   */
  public FragmentRequestLoginPsnBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestLoginPsnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnLogin, logo, logoGuideLine, txtSkip; the first one missing
    // breaks out to the throw, with id naming it.
    missingId: {
      id = ViewIds.btnLogin;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.logo;
      LottieAnimationView logo = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Unlike the optional guidelines in other bindings, this one is required: a missing
      // logoGuideLine fails the bind.
      id = ViewIds.logoGuideLine;
      Guideline logoGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (logoGuideLine == null) {
        break missingId;
      }

      id = ViewIds.txtSkip;
      TextView txtSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      return new FragmentRequestLoginPsnBinding((ConstraintLayout) rootView);
    }
    // Reached only after a break; getResourceName resolves the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRequestLoginPsnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached.
    return bind(inflater.inflate(LayoutIds.fragment_request_login_psn, null, false));
  }
}
