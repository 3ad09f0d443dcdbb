/*
 * Binds the fragment_signin_required layout, whose root is a LinearLayout. bind requires
 * btnCancel, btnOk and txtFooter, keeps the two buttons as fields and drops txtFooter. inflate
 * builds the tree without a parent and runs it through bind.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.solvaza.psremote.customview.RobotoW400TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentSigninRequiredBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Both buttons share a type, so swapped arguments would compile but bind cancel and ok the wrong
   * way round.
   */
  public FragmentSigninRequiredBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninRequiredBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, ok, footer; a break leaves id on the first one missing, and the message
    // below names it.
    missingId: {
      id = ViewIds.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnOk;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.txtFooter;
      // Must be the project's RobotoW400TextView; it is checked but not passed to the constructor.
      RobotoW400TextView txtFooter = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout with any other root type fails here with
      // ClassCastException.
      return new FragmentSigninRequiredBinding((LinearLayout) rootView, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSigninRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return bind(inflater.inflate(LayoutIds.fragment_signin_required, null, false));
  }
}
