package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import unnamed.ViewFinder;
import unnamed.ViewIds2;
import unnamed.ViewBinding;

/**
 * Binding for the profile settings screen; every field is non-null once bind has returned.
 */
public final class ActivityProfileSettingBinding implements ViewBinding {
 @NonNull
 public final FrameLayout bannerAdsContainer;

 @NonNull
 public final ImageView imgBack;

 @NonNull
 public final LinearLayout layoutLogout;

 @NonNull
 public final ConstraintLayout rootLayout;

 @NonNull
 public final View separator;

 @NonNull
 public final TextView txtPsNickName;

 @NonNull
 public final TextView txtPsnAccountId;

 @NonNull
 public final TextView txtPsnId;

 public ActivityProfileSettingBinding(@NonNull ConstraintLayout rootLayout,
     @NonNull FrameLayout bannerAdsContainer, @NonNull ImageView imgBack,
     @NonNull LinearLayout layoutLogout, @NonNull View separator,
     @NonNull TextView txtPsNickName, @NonNull TextView txtPsnAccountId,
     @NonNull TextView txtPsnId) {
   this.rootLayout = rootLayout;
   this.bannerAdsContainer = bannerAdsContainer;
   this.imgBack = imgBack;
   this.layoutLogout = layoutLogout;
   this.separator = separator;
   this.txtPsNickName = txtPsNickName;
   this.txtPsnAccountId = txtPsnAccountId;
   this.txtPsnId = txtPsnId;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootLayout;
 }

 @NonNull
 public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflated without a parent; the caller attaches the root.
   return bind(inflater.inflate(LayoutIds.activity_profile_setting, null, false));
 }

 @NonNull
 public static ActivityProfileSettingBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   // Stores the ID before each lookup so the exception can name the first view that is missing.
   missingId: {
     id = ViewIds2.bannerAdsContainer;
     FrameLayout bannerAdsContainer = (FrameLayout) ViewFinder.find(id, rootView);
     if (bannerAdsContainer == null) {
       break missingId;
     }

     id = ViewIds2.imgBack;
     ImageView imgBack = (ImageView) ViewFinder.find(id, rootView);
     if (imgBack == null) {
       break missingId;
     }

     id = ViewIds2.layoutLogout;
     LinearLayout layoutLogout = (LinearLayout) ViewFinder.find(id, rootView);
     if (layoutLogout == null) {
       break missingId;
     }

     // layoutUserProfile is required but is not kept in a field.
     id = ViewIds2.layoutUserProfile;
     LinearLayout layoutUserProfile = (LinearLayout) ViewFinder.find(id, rootView);
     if (layoutUserProfile == null) {
       break missingId;
     }

     id = ViewIds2.separator;
     View separator = ViewFinder.find(id, rootView);
     if (separator == null) {
       break missingId;
     }

     // toolbar is required but is not kept in a field.
     id = ViewIds2.toolbar;
     FrameLayout toolbar = (FrameLayout) ViewFinder.find(id, rootView);
     if (toolbar == null) {
       break missingId;
     }

     id = ViewIds2.txtPsNickName;
     TextView txtPsNickName = (TextView) ViewFinder.find(id, rootView);
     if (txtPsNickName == null) {
       break missingId;
     }

     id = ViewIds2.txtPsnAccountId;
     TextView txtPsnAccountId = (TextView) ViewFinder.find(id, rootView);
     if (txtPsnAccountId == null) {
       break missingId;
     }

     id = ViewIds2.txtPsnId;
     TextView txtPsnId = (TextView) ViewFinder.find(id, rootView);
     if (txtPsnId == null) {
       break missingId;
     }

     // Throws ClassCastException if the root is not a ConstraintLayout.
     return new ActivityProfileSettingBinding((ConstraintLayout) rootView, bannerAdsContainer,
         imgBack, layoutLogout, separator, txtPsNickName, txtPsnAccountId, txtPsnId);
   }
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
