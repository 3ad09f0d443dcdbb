/*
 * Gives the home screen's code named, typed references to the views of the home layout, so it does
 * not look each one up by ID. inflate builds the layout with no parent and passes its root to
 * bind. bind looks up every required child in a fixed order, then either returns a filled instance
 * or throws with the name of the first ID it could not find. bind checks some views that it does
 * not keep: the sign-in button, the gift image, the two mode labels and the guideline. Removing
 * any of them from the layout still makes bind fail, even though no field refers to them.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.GiloryW700TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once by the constructor, so a binding keeps pointing at the views
 * it was built with.
 */
public final class ActivityHomeBinding implements ViewBinding {
 @NonNull
 public final FrameLayout bannerAdsContainer;

 /**
  * When built through bind, this is the same object as rootLayout, because bind passes the cast
  * root view for both arguments.
  */
 @NonNull
 public final ConstraintLayout contentLayout;

 @NonNull
 public final FrameLayout frameNativeAds;

 @NonNull
 public final AppCompatImageView imgDirectStore;

 @NonNull
 public final AppCompatImageView imgSetting;

 @NonNull
 public final LinearLayout linearGamepadMode;

 @NonNull
 public final LinearLayout linearGiftLucky;

 @NonNull
 public final LinearLayout linearRemoteMode;

 @NonNull
 public final ConstraintLayout rootLayout;

 @NonNull
 public final View statusView;

 @NonNull
 public final GiloryW700TextView txtTimer;

 @NonNull
 public final RobotoW500TextView txtTitle;

 /**
  * The parameter order differs from the field order: contentLayout comes ninth, after
  * linearRemoteMode, not second.
  */
 public ActivityHomeBinding(@NonNull ConstraintLayout rootLayout,
     @NonNull FrameLayout bannerAdsContainer, @NonNull FrameLayout frameNativeAds,
     @NonNull AppCompatImageView imgDirectStore, @NonNull AppCompatImageView imgSetting,
     @NonNull LinearLayout linearGamepadMode, @NonNull LinearLayout linearGiftLucky,
     @NonNull LinearLayout linearRemoteMode, @NonNull ConstraintLayout contentLayout,
     @NonNull View statusView, @NonNull GiloryW700TextView txtTimer,
     @NonNull RobotoW500TextView txtTitle) {
   this.rootLayout = rootLayout;
   this.bannerAdsContainer = bannerAdsContainer;
   this.frameNativeAds = frameNativeAds;
   this.imgDirectStore = imgDirectStore;
   this.imgSetting = imgSetting;
   this.linearGamepadMode = linearGamepadMode;
   this.linearGiftLucky = linearGiftLucky;
   this.linearRemoteMode = linearRemoteMode;
   this.contentLayout = contentLayout;
   this.statusView = statusView;
   this.txtTimer = txtTimer;
   this.txtTitle = txtTitle;
 }

 @Override
 @NonNull
 public final View getRoot() {
   // Returns the top-level view of the layout; through inflate or bind this is the view that bind
   // received.
   return rootLayout;
 }

 @NonNull
 public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
   // The null parent and false attach flag mean the root is not added to any hierarchy here and
   // gets no layout params from a parent, so the caller must attach it.
   return bind(inflater.inflate(LayoutIds.activity_home, null, false));
 }

 /**
  * rootView must be a ConstraintLayout containing every checked ID; otherwise the method throws
  * instead of returning null.
  */
 @NonNull
 public static ActivityHomeBinding bind(@NonNull View rootView) {
   // Breaks out with the ID of the first required view that is missing.
   int id;
   missingId: {
     id = ViewIds2.bannerAdsContainer;
     FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (bannerAdsContainer == null) {
       break missingId;
     }

     // The sign-in button is only checked for presence and is not stored in the result.
     id = ViewIds2.btnSignIn;
     Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
     if (btnSignIn == null) {
       break missingId;
     }

     id = ViewIds2.frameNativeAds;
     FrameLayout frameNativeAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
     if (frameNativeAds == null) {
       break missingId;
     }

     id = ViewIds2.imgDirectStore;
     AppCompatImageView imgDirectStore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (imgDirectStore == null) {
       break missingId;
     }

     // The gift image is checked but not kept. Checks run in this order, so if both imgGift and
     // txtTitle were missing, the message would name imgGift.
     id = ViewIds2.imgGift;
     AppCompatImageView imgGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (imgGift == null) {
       break missingId;
     }

     id = ViewIds2.imgSetting;
     AppCompatImageView imgSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (imgSetting == null) {
       break missingId;
     }

     id = ViewIds2.linearGamepadMode;
     LinearLayout linearGamepadMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
     if (linearGamepadMode == null) {
       break missingId;
     }

     id = ViewIds2.linearGiftLucky;
     LinearLayout linearGiftLucky = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
     if (linearGiftLucky == null) {
       break missingId;
     }

     id = ViewIds2.linearRemoteMode;
     LinearLayout linearRemoteMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
     if (linearRemoteMode == null) {
       break missingId;
     }

     // The root is cast only after the first nine lookups succeed; a root of another type fails
     // here with ClassCastException rather than the missing-view exception.
     ConstraintLayout contentLayout = (ConstraintLayout) rootView;

     id = ViewIds2.statusView;
     View statusView = ViewBindings.findChildViewById(rootView, id);
     if (statusView == null) {
       break missingId;
     }

     id = ViewIds2.txtGamepad;
     RobotoW700TextView txtGamepad = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtGamepad == null) {
       break missingId;
     }

     id = ViewIds2.txtRemote;
     RobotoW700TextView txtRemote = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtRemote == null) {
       break missingId;
     }

     id = ViewIds2.txtTimer;
     GiloryW700TextView txtTimer = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtTimer == null) {
       break missingId;
     }

     id = ViewIds2.txtTitle;
     RobotoW500TextView txtTitle = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
     if (txtTitle == null) {
       break missingId;
     }

     // The guideline must exist for binding to succeed, but no field holds it.
     id = ViewIds2.verticalGuideline;
     Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
     if (verticalGuideline == null) {
       break missingId;
     }

     // contentLayout fills both the root argument and the contentLayout argument, so the two
     // fields share one view.
     return new ActivityHomeBinding(contentLayout, bannerAdsContainer,
         frameNativeAds, imgDirectStore, imgSetting, linearGamepadMode, linearGiftLucky,
         linearRemoteMode, contentLayout, statusView, txtTimer, txtTitle);
   }
   // Turns the numeric ID left in id by the last failed lookup into its resource name, so the
   // message names the view rather than a number.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
