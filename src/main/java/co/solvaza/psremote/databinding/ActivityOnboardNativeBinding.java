/*
 * Binds the native-variant onboarding layout. Its structure matches the plain onboarding binding:
 * a ConstraintLayout root and a fragment container. It inflates a different layout ID. bind throws
 * a NullPointerException naming the ID if the fragment container is absent.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardNativeBinding implements ViewBinding {
 @NonNull
 public final FragmentContainerView fragNavHost;

 @NonNull
 public final ConstraintLayout rootLayout;

 public ActivityOnboardNativeBinding(@NonNull ConstraintLayout rootLayout,
     @NonNull FragmentContainerView fragNavHost) {
   this.rootLayout = rootLayout;
   this.fragNavHost = fragNavHost;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootLayout;
 }

 @NonNull
 public static ActivityOnboardNativeBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflated with no parent and not attached, so the caller must attach the returned root.
   return bind(inflater.inflate(LayoutIds.activity_onboard_native, null, false));
 }

 @NonNull
 public static ActivityOnboardNativeBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     id = ViewIds2.fragNavHost;
     FragmentContainerView fragNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
     if (fragNavHost == null) {
       break missingId;
     }

     // A root that is not a ConstraintLayout fails this cast with ClassCastException.
     return new ActivityOnboardNativeBinding((ConstraintLayout) rootView, fragNavHost);
   }
   // The resource name of the missing ID goes into the exception message instead of the raw
   // number.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
