/*
 * Binds the play screen layout, separating views the layout must contain from views it may leave
 * out. Required views are fetched in a fixed order, and the first missing one ends binding with a
 * NullPointerException that names its ID. Three views are optional: the LED colour view, the
 * player index label and the touchpad fragment container. They are looked up without a check, so
 * their fields can be null. The controls fragment container, the horizontal guideline and the
 * progress bar are required but not stored.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import co.solvaza.psremote.ui.play.AspectRatioFrameLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityPlayBinding implements ViewBinding {
 @NonNull
 public final AspectRatioFrameLayout aspectRatioLayout;

 @NonNull
 public final FrameLayout bannerAdsContainer;

 @NonNull
 public final FrameLayout frameProgress;

 public final View ledColorView;

 /**
  * May be null for the same reason as ledColorView.
  */
 public final TextView playerIndexView;

 @NonNull
 public final ConstraintLayout rootLayout;

 @NonNull
 public final SurfaceView surfaceView;

 /**
  * May be null; bind stores whatever the lookup returns without checking.
  */
 public final FragmentContainerView touchpadOnlyFragment;

 /**
  * Parameter order matches the field order of the binding, with the three nullable views passed as
  * plain references.
  */
 public ActivityPlayBinding(@NonNull ConstraintLayout rootLayout,
     @NonNull AspectRatioFrameLayout aspectRatioLayout,
     @NonNull FrameLayout bannerAdsContainer, @NonNull FrameLayout frameProgress,
     View ledColorView, TextView playerIndexView,
     @NonNull SurfaceView surfaceView,
     FragmentContainerView touchpadOnlyFragment) {
   this.rootLayout = rootLayout;
   this.aspectRatioLayout = aspectRatioLayout;
   this.bannerAdsContainer = bannerAdsContainer;
   this.frameProgress = frameProgress;
   this.ledColorView = ledColorView;
   this.playerIndexView = playerIndexView;
   this.surfaceView = surfaceView;
   this.touchpadOnlyFragment = touchpadOnlyFragment;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootLayout;
 }

 @NonNull
 public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
   return bind(inflater.inflate(LayoutIds.activity_play, null, false));
 }

 @NonNull
 public static ActivityPlayBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     id = ViewIds2.aspectRatioLayout;
     AspectRatioFrameLayout aspectRatioLayout = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (aspectRatioLayout == null) {
       break missingId;
     }

     id = ViewIds2.bannerAdsContainer;
     FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (bannerAdsContainer == null) {
       break missingId;
     }

     // The controls fragment container must be present, yet the result keeps no reference to it.
     id = ViewIds2.controlsFragment;
     FragmentContainerView controlsFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
     if (controlsFragment == null) {
       break missingId;
     }

     id = ViewIds2.frameProgress;
     FrameLayout frameProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (frameProgress == null) {
       break missingId;
     }

     id = ViewIds2.horizontalGuideline;
     Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
     if (horizontalGuideline == null) {
       break missingId;
     }

     // Not required; may be null.
     View ledColorView = ViewBindings.findChildViewById(rootView, ViewIds2.ledColorView);

     // The progress bar is required only for the check; frameProgress, not this view, is stored.
     id = ViewIds2.loading;
     ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
     if (loading == null) {
       break missingId;
     }

     // Not required; may be null.
     TextView playerIndexView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds2.playerIndexView);

     // The surface view is the last required check. If ledColorView is absent but this exists,
     // binding still succeeds with ledColorView left null.
     id = ViewIds2.surfaceView;
     SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
     if (surfaceView == null) {
       break missingId;
     }

     // Not required; may be null.
     FragmentContainerView touchpadOnlyFragment =
         (FragmentContainerView) ViewBindings.findChildViewById(rootView, ViewIds2.touchpadOnlyFragment);

     // Casting the root happens only after all required checks pass; a root of another type throws
     // ClassCastException here.
     return new ActivityPlayBinding((ConstraintLayout) rootView, aspectRatioLayout,
         bannerAdsContainer, frameProgress, ledColorView, playerIndexView, surfaceView,
         touchpadOnlyFragment);
   }
   // Converts the failing numeric ID into its resource name for the exception message.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
