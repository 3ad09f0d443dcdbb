/*
 * Wraps the view tree of the activity_register layout in an object with typed references to its
 * views. inflate builds the tree without a parent and hands it to bind, which checks each required
 * child and throws if one is absent. The root ConstraintLayout is stored twice, as rootView and
 * contentLayout, so both fields point at the same object.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdsContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdsContainer, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.bannerAdsContainer = bannerAdsContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // attach getRoot() itself, for example through setContentView.
    return bind(inflater.inflate(LayoutIds.activity_register, null, false));
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each required lookup so that after a break it still names the view that
      // was not found.
      id = ViewIds2.bannerAdsContainer;
      FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsContainer == null) {
        break missingId;
      }

      // The fragment container must exist for bind to succeed, though only its presence is
      // enforced here.
      id = ViewIds2.container;
      FragmentContainerView container =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ActivityRegisterBinding(contentLayout, bannerAdsContainer,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
