/*
 * Wraps an inflated layout_button_add_manually tree whose root is a LinearLayout. No child ids are
 * required, so bind only rejects a null root and casts it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class LayoutButtonAddManuallyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutButtonAddManuallyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonAddManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is left unattached and the caller places it.
    return bind(inflater.inflate(LayoutIds.layout_button_add_manually, null, false));
  }

  @NonNull
  public static LayoutButtonAddManuallyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutButtonAddManuallyBinding((LinearLayout) rootView);
  }
}
