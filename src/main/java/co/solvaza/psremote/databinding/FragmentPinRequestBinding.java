/*
 * Binds the views of a PIN request layout: a reconnect button, a text input wrapper, content text
 * and a quit label. inflate produces a parentless tree and bind checks four ids in sequence before
 * building the binding from the ConstraintLayout root and three children. A missing view stops
 * bind with a NullPointerException that names its id.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentPinRequestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnReconnect;

  /**
   * A TextInputLayout wrapper. The entered text lives in the edit field it holds, which is not a
   * separate field of this binding.
   */
  @NonNull
  public final TextInputLayout pinInputLayout;

  @NonNull
  public final TextView txtQuit;

  public FragmentPinRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReconnect, @NonNull TextInputLayout pinInputLayout,
      @NonNull TextView txtQuit) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.pinInputLayout = pinInputLayout;
    this.txtQuit = txtQuit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, so its layout_ attributes are not resolved until a caller
    // adds it to a parent.
    return bind(inflater.inflate(LayoutIds.fragment_pin_request, null, false));
  }

  @NonNull
  public static FragmentPinRequestBinding bind(@NonNull View rootView) {
    // Every lookup stores its id here first, so a break leaves the id of the view that was not
    // found.
    int id;
    missingId: {
      id = ViewIds2.btnReconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = ViewIds2.pinInputLayout;
      TextInputLayout pinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinInputLayout == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      // txtContent must be present but is not kept, and callers cannot reach it through this
      // binding.
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtQuit;
      TextView txtQuit = ViewBindings.findChildViewById(rootView, id);
      if (txtQuit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentPinRequestBinding((ConstraintLayout) rootView, btnReconnect,
          pinInputLayout, txtQuit);
    }
    // The numeric id becomes its full resource name so the failure message points at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
