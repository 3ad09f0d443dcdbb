/*
 * Wraps the view tree from the fragment_wake_up layout and exposes its LinearLayout root, its OK
 * button and its footer text as fields. inflate builds the tree with no parent and passes it to
 * bind. bind looks up both children, throws if either is absent, and only then builds the binding.
 * The constructor itself runs no checks.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentWakeUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtFooter;

  public FragmentWakeUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view comes back detached, and the root's layout_ attributes get no
    // LayoutParams until the caller adds it to a container.
    return bind(inflater.inflate(LayoutIds.fragment_wake_up, null, false));
  }

  @NonNull
  public static FragmentWakeUpBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds2.btnOk;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds2.txtFooter;
      TextView txtFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      return new FragmentWakeUpBinding((LinearLayout) rootView, btnOk, txtFooter);
    }
    // id still holds the last id tried, so the message names the first child found missing. If
    // btnOk is present and txtFooter is absent, it names txtFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
