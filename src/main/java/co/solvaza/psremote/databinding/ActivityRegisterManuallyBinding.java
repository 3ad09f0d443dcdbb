/*
 * Binding for a layout whose only exposed view is its root ConstraintLayout; bind looks up no
 * children, so it fails only on a null root or on a root of another type.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterManuallyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ActivityRegisterManuallyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_register_manually, null, false));
  }

  @NonNull
  public static ActivityRegisterManuallyBinding bind(@NonNull View rootView) {
    // Null is rejected with an exception naming the parameter; a non-null root of another type
    // passes this check, but the cast below then throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRegisterManuallyBinding((ConstraintLayout) rootView);
  }
}
