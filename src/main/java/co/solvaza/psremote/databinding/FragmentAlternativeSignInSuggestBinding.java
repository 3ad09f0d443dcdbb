/*
 * Binds a sign-in suggestion dialog layout with a ConstraintLayout root, a yes button and two text
 * views, all three kept as fields. inflate creates it without a parent, and bind looks up each id
 * in order, throwing a NullPointerException that names the first one missing.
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
import unnamed.ViewIds2;

public final class FragmentAlternativeSignInSuggestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNo;

  public FragmentAlternativeSignInSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnYes, @NonNull TextView txtContent, @NonNull TextView txtNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.txtContent = txtContent;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeSignInSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root itself, not yet placed in any
    // container.
    return bind(inflater.inflate(LayoutIds.fragment_alternative_sign_in_suggest, null, false));
  }

  @NonNull
  public static FragmentAlternativeSignInSuggestBinding bind(@NonNull View rootView) {
    // Set before each lookup; a break leaves it naming the view that returned null.
    int id;
    missingId: {
      id = ViewIds2.btnYes;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtNo;
      TextView txtNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another class throws
      // ClassCastException only once every child is found.
      return new FragmentAlternativeSignInSuggestBinding((ConstraintLayout) rootView, btnYes,
          txtContent, txtNo);
    }
    // Example: if btnYes and txtNo are both absent, the first break leaves id as ViewIds2.btnYes,
    // so only btnYes is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
