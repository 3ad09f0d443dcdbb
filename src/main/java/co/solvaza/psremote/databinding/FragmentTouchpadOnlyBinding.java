/*
 * Binds the fragment_touchpad_only layout, whose one required child is touchpadView. Two inflate
 * overloads create the view tree, one with no parent and one that may attach it to a given parent,
 * and both hand the layout's root to bind.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.ui.touchcontrols.TouchpadView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentTouchpadOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchpadView touchpadView;

  public FragmentTouchpadOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchpadView touchpadView) {
    this.rootView = rootView;
    this.touchpadView = touchpadView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchpadOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here means touchpadView is the missing view.
      id = ViewIds.touchpadView;
      TouchpadView touchpadView = (TouchpadView) ViewBindings.findChildViewById(rootView, id);
      if (touchpadView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentTouchpadOnlyBinding((ConstraintLayout) rootView, touchpadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTouchpadOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_touchpad_only, null, false));
  }

  @NonNull
  public static FragmentTouchpadOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets layout params suited to it, but with attach false so
    // inflate returns the layout's own root rather than the parent; the addView below does the
    // attaching.
    View root = inflater.inflate(LayoutIds.fragment_touchpad_only, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not the parent, whether or not it was attached.
    return bind(root);
  }
}
