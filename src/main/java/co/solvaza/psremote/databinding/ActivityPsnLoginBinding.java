/*
 * Binds the PSN login layout: a ConstraintLayout root, a banner ad container and a status view.
 * bind also requires a fragment container but does not keep it. inflate creates the layout without
 * a parent and hands it to bind. bind throws a NullPointerException naming the first missing ID.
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

public final class ActivityPsnLoginBinding implements ViewBinding {
 @NonNull
 public final FrameLayout bannerAdsContainer;

 @NonNull
 public final ConstraintLayout rootLayout;

 @NonNull
 public final View statusView;

 public ActivityPsnLoginBinding(@NonNull ConstraintLayout rootLayout,
     @NonNull FrameLayout bannerAdsContainer, @NonNull View statusView) {
   this.rootLayout = rootLayout;
   this.bannerAdsContainer = bannerAdsContainer;
   this.statusView = statusView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootLayout;
 }

 @NonNull
 public static ActivityPsnLoginBinding inflate(@NonNull LayoutInflater inflater) {
   // No parent and no attachment, so the returned root is not yet part of any hierarchy.
   return bind(inflater.inflate(LayoutIds.activity_psn_login, null, false));
 }

 @NonNull
 public static ActivityPsnLoginBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     id = ViewIds2.bannerAdsContainer;
     FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (bannerAdsContainer == null) {
       break missingId;
     }

     // The fragment container must exist for binding to succeed, yet the binding holds no
     // reference to it.
     id = ViewIds2.container;
     FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
     if (container == null) {
       break missingId;
     }

     id = ViewIds2.statusView;
     View statusView = ViewBindings.findChildViewById(rootView, id);
     if (statusView == null) {
       break missingId;
     }

     // Cast to ConstraintLayout; a root of another type throws ClassCastException here.
     return new ActivityPsnLoginBinding((ConstraintLayout) rootView, bannerAdsContainer, statusView
         );
   }
   // Names the missing view by converting its numeric ID with getResourceName.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
