/*
 * Binds the fragment_keyboard layout and exposes its text input field and send image, so a caller
 * can read typed text and react to taps. bind looks up edtContent and then imgSend, throwing on
 * the first one that is absent, and wraps the root, which must be a ConstraintLayout.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentKeyboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgSend;

  public FragmentKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtContent, @NonNull ImageView imgSend) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.imgSend = imgSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_keyboard, null, false));
  }

  @NonNull
  public static FragmentKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing, the error names edtContent.
      id = ViewIds2.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = ViewIds2.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      // Both fields are non-null here because each lookup was checked. The cast throws
      // ClassCastException if the root is any other layout class.
      return new FragmentKeyboardBinding((ConstraintLayout) rootView, edtContent, imgSend);
    }
    // Turns the failing ID into its resource name so the exception identifies which of the two
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
