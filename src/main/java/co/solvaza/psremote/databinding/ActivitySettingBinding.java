/*
 * Resolves the views of the activity_setting layout into typed fields. inflate creates the tree
 * without a parent and passes it to bind, which resolves its child views in a fixed order and
 * throws on the first one absent; every child lookup in this binding is required. linearGroup1 and
 * linearHeader are only checked for presence and are not kept. The root ConstraintLayout is reused
 * as both rootView and contentLayout.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both image fields are AppCompatImageView, so the cast in bind fails if the layout puts a view
   * of another class under either ID.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBannerPremium;

  /**
   * The view under ViewIds2.linearAds must be a FrameLayout, not a LinearLayout like the other
   * linear fields, or the cast in bind throws.
   */
  @NonNull
  public final FrameLayout linearAds;

  @NonNull
  public final LinearLayout linearDeviceManagement;

  @NonNull
  public final LinearLayout linearEmailUs;

  @NonNull
  public final LinearLayout linearLanguage;

  @NonNull
  public final LinearLayout linearManageGame;

  @NonNull
  public final LinearLayout linearManageSubscription;

  @NonNull
  public final LinearLayout linearPrivacy;

  @NonNull
  public final LinearLayout linearProfileSetting;

  @NonNull
  public final LinearLayout linearReviewApp;

  @NonNull
  public final LinearLayout linearShareApp;

  @NonNull
  public final LinearLayout linearStreamingSetting;

  @NonNull
  public final LinearLayout linearTerms;

  @NonNull
  public final LinearLayout linearUser;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Non-null here because bind treats a missing statusView as an error.
   */
  @NonNull
  public final View statusView;

  /**
   * RobotoW400TextView is a custom view class; the view under each text ID must be of that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RobotoW400TextView txtDeviceName;

  @NonNull
  public final RobotoW400TextView txtUserId;

  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBannerPremium,
      @NonNull FrameLayout linearAds, @NonNull LinearLayout linearDeviceManagement,
      @NonNull LinearLayout linearEmailUs, @NonNull LinearLayout linearLanguage,
      @NonNull LinearLayout linearManageGame, @NonNull LinearLayout linearManageSubscription,
      @NonNull LinearLayout linearPrivacy, @NonNull LinearLayout linearProfileSetting,
      @NonNull LinearLayout linearReviewApp, @NonNull LinearLayout linearShareApp,
      @NonNull LinearLayout linearStreamingSetting, @NonNull LinearLayout linearTerms,
      @NonNull LinearLayout linearUser, @NonNull ConstraintLayout contentLayout,
      @NonNull View statusView, @NonNull RobotoW400TextView txtDeviceName,
      @NonNull RobotoW400TextView txtUserId) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBannerPremium = imgBannerPremium;
    this.linearAds = linearAds;
    this.linearDeviceManagement = linearDeviceManagement;
    this.linearEmailUs = linearEmailUs;
    this.linearLanguage = linearLanguage;
    this.linearManageGame = linearManageGame;
    this.linearManageSubscription = linearManageSubscription;
    this.linearPrivacy = linearPrivacy;
    this.linearProfileSetting = linearProfileSetting;
    this.linearReviewApp = linearReviewApp;
    this.linearShareApp = linearShareApp;
    this.linearStreamingSetting = linearStreamingSetting;
    this.linearTerms = linearTerms;
    this.linearUser = linearUser;
    this.contentLayout = contentLayout;
    this.statusView = statusView;
    this.txtDeviceName = txtDeviceName;
    this.txtUserId = txtUserId;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it, for example through setContentView.
    return bind(inflater.inflate(LayoutIds.activity_setting, null, false));
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup follows the same three steps: set id, find the view, break on null.
    // Keeping the id assignment first is what lets the error path name the missing view.
    missingId: {
      id = ViewIds2.imgBack;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ViewIds2.imgBannerPremium;
      AppCompatImageView imgBannerPremium =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBannerPremium == null) {
        break missingId;
      }

      id = ViewIds2.linearAds;
      FrameLayout linearAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearAds == null) {
        break missingId;
      }

      id = ViewIds2.linearDeviceManagement;
      LinearLayout linearDeviceManagement =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceManagement == null) {
        break missingId;
      }

      id = ViewIds2.linearEmailUs;
      LinearLayout linearEmailUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearEmailUs == null) {
        break missingId;
      }

      // linearGroup1 and linearHeader below must exist for bind to succeed, but they are not
      // passed to the constructor.
      id = ViewIds2.linearGroup1;
      LinearLayout linearGroup1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearGroup1 == null) {
        break missingId;
      }

      id = ViewIds2.linearHeader;
      // The header is cast to RelativeLayout, so changing its type in the layout without changing
      // this line throws ClassCastException.
      RelativeLayout linearHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = ViewIds2.linearLanguage;
      LinearLayout linearLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLanguage == null) {
        break missingId;
      }

      id = ViewIds2.linearManageGame;
      LinearLayout linearManageGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearManageGame == null) {
        break missingId;
      }

      id = ViewIds2.linearManageSubscription;
      LinearLayout linearManageSubscription =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearManageSubscription == null) {
        break missingId;
      }

      id = ViewIds2.linearPrivacy;
      LinearLayout linearPrivacy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = ViewIds2.linearProfileSetting;
      LinearLayout linearProfileSetting =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearProfileSetting == null) {
        break missingId;
      }

      id = ViewIds2.linearReviewApp;
      LinearLayout linearReviewApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearReviewApp == null) {
        break missingId;
      }

      id = ViewIds2.linearShareApp;
      LinearLayout linearShareApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearShareApp == null) {
        break missingId;
      }

      id = ViewIds2.linearStreamingSetting;
      LinearLayout linearStreamingSetting =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearStreamingSetting == null) {
        break missingId;
      }

      id = ViewIds2.linearTerms;
      LinearLayout linearTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTerms == null) {
        break missingId;
      }

      id = ViewIds2.linearUser;
      LinearLayout linearUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearUser == null) {
        break missingId;
      }

      // The root itself is never searched by findChildViewById, which looks only beneath it, so it
      // is taken by cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // A missing statusView is fatal here, which is why the field can be declared non-null.
      id = ViewIds2.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds2.txtDeviceName;
      RobotoW400TextView txtDeviceName =
          (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = ViewIds2.txtUserId;
      RobotoW400TextView txtUserId =
          (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // Twelve LinearLayout arguments are passed by position, so swapping two of them still
      // compiles; this order must match the constructor's parameter order exactly. contentLayout
      // fills both the rootView and contentLayout slots.
      return new ActivitySettingBinding(contentLayout, imgBack, imgBannerPremium,
          linearAds, linearDeviceManagement, linearEmailUs, linearLanguage, linearManageGame,
          linearManageSubscription, linearPrivacy, linearProfileSetting, linearReviewApp,
          linearShareApp, linearStreamingSetting, linearTerms, linearUser, contentLayout,
          statusView, txtDeviceName, txtUserId);
    }
    // Example: if everything through linearUser resolves but txtDeviceName does not, id holds
    // ViewIds2.txtDeviceName here and the NullPointerException message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
