/*
 * Wraps an inflated item_v4_slider layout whose root is itself an AppCompatImageView, so there are
 * no child views to look up and bind only checks and casts the root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ItemV4SliderBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public ItemV4SliderBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemV4SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.item_v4_slider, null, false));
  }

  @NonNull
  public static ItemV4SliderBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException that names rootView. A non-null root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemV4SliderBinding((AppCompatImageView) rootView);
  }
}
