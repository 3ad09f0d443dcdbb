/*
 * Binds the profile settings layout, taking most view IDs from ViewIds2 and the console icon's ID
 * from ViewIds. bind checks ten views in order and keeps eight of them. The user-profile container
 * and the toolbar are checked but not stored. inflate creates the layout without a parent and
 * passes its root to bind. If any checked view is absent, bind throws a NullPointerException
 * naming the first missing ID.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityProfileSettingBinding implements ViewBinding {
 @NonNull
 public final FrameLayout bannerAdsContainer;

 /**
  * Typed as a plain ImageView, unlike the AppCompatImageView used for ps4Icon.
  */
 @NonNull
 public final ImageView imgBack;

 @NonNull
 public final LinearLayout layoutLogout;

 @NonNull
 public final AppCompatImageView ps4Icon;

 @NonNull
 public final ConstraintLayout rootLayout;

 /**
  * Held as a plain View, so only View methods are available without a cast.
  */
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
     @NonNull LinearLayout layoutLogout, @NonNull AppCompatImageView ps4Icon, @NonNull View separator,
     @NonNull TextView txtPsNickName, @NonNull TextView txtPsnAccountId,
     @NonNull TextView txtPsnId) {
   this.rootLayout = rootLayout;
   this.bannerAdsContainer = bannerAdsContainer;
   this.imgBack = imgBack;
   this.layoutLogout = layoutLogout;
   this.ps4Icon = ps4Icon;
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
   // Created with no parent and not attached, so the caller must attach the root.
   return bind(inflater.inflate(LayoutIds.activity_profile_setting, null, false));
 }

 @NonNull
 public static ActivityProfileSettingBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     id = ViewIds2.bannerAdsContainer;
     FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (bannerAdsContainer == null) {
       break missingId;
     }

     id = ViewIds2.imgBack;
     ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
     if (imgBack == null) {
       break missingId;
     }

     id = ViewIds2.layoutLogout;
     LinearLayout layoutLogout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
     if (layoutLogout == null) {
       break missingId;
     }

     // Required by bind, but no field holds this container.
     id = ViewIds2.layoutUserProfile;
     LinearLayout layoutUserProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
     if (layoutUserProfile == null) {
       break missingId;
     }

     // This ID comes from ViewIds rather than ViewIds2, so both ID sources must resolve for
     // binding to succeed.
     id = ViewIds.ps4Icon;
     AppCompatImageView ps4Icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (ps4Icon == null) {
       break missingId;
     }

     id = ViewIds2.separator;
     View separator = ViewBindings.findChildViewById(rootView, id);
     if (separator == null) {
       break missingId;
     }

     // The toolbar is checked but not stored; removing it from the layout makes bind throw even
     // though no field uses it.
     id = ViewIds2.toolbar;
     FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (toolbar == null) {
       break missingId;
     }

     id = ViewIds2.txtPsNickName;
     TextView txtPsNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtPsNickName == null) {
       break missingId;
     }

     id = ViewIds2.txtPsnAccountId;
     TextView txtPsnAccountId = (TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtPsnAccountId == null) {
       break missingId;
     }

     id = ViewIds2.txtPsnId;
     TextView txtPsnId = (TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtPsnId == null) {
       break missingId;
     }

     // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
     // lookups succeed.
     return new ActivityProfileSettingBinding((ConstraintLayout) rootView, bannerAdsContainer,
         imgBack, layoutLogout, ps4Icon, separator, txtPsNickName, txtPsnAccountId, txtPsnId);
   }
   // The resource name of the first missing ID, resolved from its numeric value, becomes the
   // message.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
