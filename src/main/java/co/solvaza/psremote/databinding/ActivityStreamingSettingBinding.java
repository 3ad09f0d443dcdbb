/*
 * Resolves the views of the activity_streaming_setting layout into typed fields. bind mixes two
 * kinds of lookup: required ones assign id and break to the error path on null, while optional
 * ones pass the ID straight in and accept null. Only some of the views it finds reach the
 * constructor; separator is the one optional view kept, so it is the only nullable field.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityStreamingSettingBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdsContainer;

  @NonNull
  public final MaterialCheckBox chkUseKeyboard;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvFps;

  @NonNull
  public final RecyclerView rvResolution;

  /**
   * May be null when the layout has no separator beneath the root; callers must check before using
   * it.
   */
  @Nullable
  public final View separator;

  /**
   * Arguments are stored without checks; bind supplies the root ConstraintLayout for both rootView
   * and contentLayout.
   */
  public ActivityStreamingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdsContainer, @NonNull MaterialCheckBox chkUseKeyboard,
      @NonNull ImageView imgBack, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvFps, @NonNull RecyclerView rvResolution, @Nullable View separator) {
    this.rootView = rootView;
    this.bannerAdsContainer = bannerAdsContainer;
    this.chkUseKeyboard = chkUseKeyboard;
    this.imgBack = imgBack;
    this.contentLayout = contentLayout;
    this.rvFps = rvFps;
    this.rvResolution = rvResolution;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent, so attaching getRoot() is the caller's job.
    return bind(inflater.inflate(LayoutIds.activity_streaming_setting, null, false));
  }

  @NonNull
  public static ActivityStreamingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.bannerAdsContainer;
      FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsContainer == null) {
        break missingId;
      }

      // Optional lookup: id is not reassigned, so a later failure still reports the required view,
      // and absence here is not an error; a view of the wrong type would still fail the cast.
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, ViewIds2.bottomBarrier);

      id = ViewIds2.chkUseKeyboard;
      MaterialCheckBox chkUseKeyboard =
          (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkUseKeyboard == null) {
        break missingId;
      }

      id = ViewIds2.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Also optional and not stored; it only needs the right type if present.
      ConstraintLayout keyboardOptionLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds2.keyboardOptionLayout);

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds2.rvFps;
      RecyclerView rvFps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFps == null) {
        break missingId;
      }

      id = ViewIds2.rvResolution;
      RecyclerView rvResolution = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      View separator = ViewBindings.findChildViewById(rootView, ViewIds2.separator);

      // The toolbar must exist for bind to succeed, though only its presence is enforced.
      id = ViewIds2.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // txtFps and txtKeyboard are optional, while txtKeyboardBody and txtKeyboardTitle below are
      // required.
      TextView txtFps = (TextView) ViewBindings.findChildViewById(rootView, ViewIds2.txtFps);

      TextView txtKeyboard = (TextView) ViewBindings.findChildViewById(rootView, ViewIds2.txtKeyboard);

      id = ViewIds2.txtKeyboardBody;
      TextView txtKeyboardBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtKeyboardBody == null) {
        break missingId;
      }

      id = ViewIds2.txtKeyboardTitle;
      TextView txtKeyboardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtKeyboardTitle == null) {
        break missingId;
      }

      // Example: if txtKeyboardTitle is missing, the break above has already left id at
      // ViewIds2.txtKeyboardTitle, so this optional lookup is never reached and cannot change the
      // message.
      TextView txtResolution =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds2.txtResolution);

      return new ActivityStreamingSettingBinding(contentLayout, bannerAdsContainer,
          chkUseKeyboard, imgBack, contentLayout, rvFps, rvResolution, separator);
    }
    // Reached only through a break, so id always names the last required lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
