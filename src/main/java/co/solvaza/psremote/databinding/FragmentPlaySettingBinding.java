package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;

import unnamed.LayoutIds;
import unnamed.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ViewIds2;

/**
 * Holds the views of the fragment_play_setting layout, whose root is a NestedScrollView rather
 * than a ConstraintLayout.
 */
public final class FragmentPlaySettingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout alwaysShowControllerLayout;

  @NonNull
  public final MaterialCheckBox chkAlwaysShowController;

  @NonNull
  public final MaterialCheckBox chkShowLedBar;

  @NonNull
  public final ConstraintLayout disconnectLayout;

  @NonNull
  public final ImageView imgAutoRotate;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLockLandscape;

  @NonNull
  public final ImageView imgLockPortrait;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ConstraintLayout microphoneLayout;

  @NonNull
  public final ConstraintLayout orientationModeLayout;

  @NonNull
  public final TextView txtMicStatus;

  public FragmentPlaySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout alwaysShowControllerLayout,
      @NonNull MaterialCheckBox chkAlwaysShowController, @NonNull MaterialCheckBox chkShowLedBar,
      @NonNull ConstraintLayout disconnectLayout, @NonNull ImageView imgAutoRotate,
      @NonNull ImageView imgClose, @NonNull ImageView imgLockLandscape,
      @NonNull ImageView imgLockPortrait, @NonNull ImageView imgMic,
      @NonNull ConstraintLayout microphoneLayout, @NonNull ConstraintLayout orientationModeLayout,
      @NonNull TextView txtMicStatus) {
    this.rootView = rootView;
    this.alwaysShowControllerLayout = alwaysShowControllerLayout;
    this.chkAlwaysShowController = chkAlwaysShowController;
    this.chkShowLedBar = chkShowLedBar;
    this.disconnectLayout = disconnectLayout;
    this.imgAutoRotate = imgAutoRotate;
    this.imgClose = imgClose;
    this.imgLockLandscape = imgLockLandscape;
    this.imgLockPortrait = imgLockPortrait;
    this.imgMic = imgMic;
    this.microphoneLayout = microphoneLayout;
    this.orientationModeLayout = orientationModeLayout;
    this.txtMicStatus = txtMicStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so bind receives the NestedScrollView root
    // directly.
    return bind(inflater.inflate(LayoutIds.fragment_play_setting, null, false));
  }

  @NonNull
  public static FragmentPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen views are checked in order and the first null ends the checks, so later missing
    // IDs are not reported until that one is present.
    missingId: {
      id = ViewIds2.alwaysShowControllerLayout;
      ConstraintLayout alwaysShowControllerLayout = ViewFinder.findView(id, rootView);
      if (alwaysShowControllerLayout == null) {
        break missingId;
      }

      id = ViewIds2.chkAlwaysShowController;
      MaterialCheckBox chkAlwaysShowController = ViewFinder.findView(id, rootView);
      if (chkAlwaysShowController == null) {
        break missingId;
      }

      id = ViewIds2.chkShowLedBar;
      MaterialCheckBox chkShowLedBar = ViewFinder.findView(id, rootView);
      if (chkShowLedBar == null) {
        break missingId;
      }

      id = ViewIds2.disconnectLayout;
      ConstraintLayout disconnectLayout = ViewFinder.findView(id, rootView);
      if (disconnectLayout == null) {
        break missingId;
      }

      // The four ic* icons and showLedBarLayout are required but not exposed; deleting them from
      // the layout makes bind throw.
      id = ViewIds2.icAlwaysShow;
      ImageView icAlwaysShow = ViewFinder.findView(id, rootView);
      if (icAlwaysShow == null) {
        break missingId;
      }

      id = ViewIds2.icDisconnect;
      ImageView icDisconnect = ViewFinder.findView(id, rootView);
      if (icDisconnect == null) {
        break missingId;
      }

      id = ViewIds2.icLedBar;
      ImageView icLedBar = ViewFinder.findView(id, rootView);
      if (icLedBar == null) {
        break missingId;
      }

      id = ViewIds2.icOrientation;
      ImageView icOrientation = ViewFinder.findView(id, rootView);
      if (icOrientation == null) {
        break missingId;
      }

      id = ViewIds2.imgAutoRotate;
      ImageView imgAutoRotate = ViewFinder.findView(id, rootView);
      if (imgAutoRotate == null) {
        break missingId;
      }

      id = ViewIds2.imgClose;
      ImageView imgClose = ViewFinder.findView(id, rootView);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds2.imgLockLandscape;
      ImageView imgLockLandscape = ViewFinder.findView(id, rootView);
      if (imgLockLandscape == null) {
        break missingId;
      }

      id = ViewIds2.imgLockPortrait;
      ImageView imgLockPortrait = ViewFinder.findView(id, rootView);
      if (imgLockPortrait == null) {
        break missingId;
      }

      id = ViewIds2.imgMic;
      ImageView imgMic = ViewFinder.findView(id, rootView);
      if (imgMic == null) {
        break missingId;
      }

      id = ViewIds2.microphoneLayout;
      ConstraintLayout microphoneLayout = ViewFinder.findView(id, rootView);
      if (microphoneLayout == null) {
        break missingId;
      }

      id = ViewIds2.orientationModeLayout;
      ConstraintLayout orientationModeLayout = ViewFinder.findView(id, rootView);
      if (orientationModeLayout == null) {
        break missingId;
      }

      id = ViewIds2.showLedBarLayout;
      ConstraintLayout showLedBarLayout = ViewFinder.findView(id, rootView);
      if (showLedBarLayout == null) {
        break missingId;
      }

      id = ViewIds2.txtMicStatus;
      TextView txtMicStatus = ViewFinder.findView(id, rootView);
      if (txtMicStatus == null) {
        break missingId;
      }

      // Unchecked cast: a layout whose root is not a NestedScrollView throws ClassCastException
      // here.
      return new FragmentPlaySettingBinding((NestedScrollView) rootView,
          alwaysShowControllerLayout, chkAlwaysShowController, chkShowLedBar, disconnectLayout,
          imgAutoRotate, imgClose, imgLockLandscape, imgLockPortrait, imgMic, microphoneLayout,
          orientationModeLayout, txtMicStatus);
    }
    // id holds the ID of the first missing view when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
