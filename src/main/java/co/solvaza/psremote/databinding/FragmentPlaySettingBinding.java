/*
 * Binds the views of the in-play settings panel, whose root is a NestedScrollView rather than a
 * ConstraintLayout. inflate builds the tree without a parent and bind looks up seventeen ids in
 * alphabetical order. When every view is found, it keeps twelve of them and passes them
 * positionally to the constructor. The first id not found aborts bind with a NullPointerException
 * carrying that id's resource name. getRoot returns the scroll view to place on screen.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentPlaySettingBinding implements ViewBinding {
  /**
   * A NestedScrollView here, so bind casts its argument to that class and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout alwaysShowControllerLayout;

  /**
   * One of two MaterialCheckBox fields. chkShowLedBar shares the type, so the compiler cannot
   * catch the two being swapped in the constructor call.
   */
  @NonNull
  public final MaterialCheckBox chkAlwaysShowController;

  @NonNull
  public final MaterialCheckBox chkShowLedBar;

  @NonNull
  public final ConstraintLayout disconnectLayout;

  /**
   * Three orientation choices, each an ImageView. With imgClose and imgMic, six fields share this
   * type, and bind must pass them to the constructor in the declared order.
   */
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

  /**
   * Status text beside the microphone row; the binding only exposes the view.
   */
  @NonNull
  public final TextView txtMicStatus;

  /**
   * Takes thirteen views by position. Four are ConstraintLayouts, six are ImageViews and two are
   * checkboxes, so reordering arguments of the same type compiles but binds the wrong widgets.
   */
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
    // The tree is inflated detached, so the NestedScrollView's own layout_ attributes are not
    // applied until a caller adds it to a parent.
    return bind(inflater.inflate(LayoutIds.fragment_play_setting, null, false));
  }

  @NonNull
  public static FragmentPlaySettingBinding bind(@NonNull View rootView) {
    // Each of the seventeen steps writes its id here before searching, so after a break it names
    // the view that failed.
    int id;
    // Any failed lookup breaks to the single throw after this block, so the return inside is
    // reached only when all seventeen views exist.
    missingId: {
      id = ViewIds2.alwaysShowControllerLayout;
      // The assignment casts the generic result to ConstraintLayout, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ConstraintLayout alwaysShowControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (alwaysShowControllerLayout == null) {
        break missingId;
      }

      id = ViewIds2.chkAlwaysShowController;
      MaterialCheckBox chkAlwaysShowController = ViewBindings.findChildViewById(rootView, id);
      if (chkAlwaysShowController == null) {
        break missingId;
      }

      id = ViewIds2.chkShowLedBar;
      MaterialCheckBox chkShowLedBar = ViewBindings.findChildViewById(rootView, id);
      if (chkShowLedBar == null) {
        break missingId;
      }

      id = ViewIds2.disconnectLayout;
      ConstraintLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = ViewIds2.icAlwaysShow;
      // icAlwaysShow, icDisconnect, icLedBar, icOrientation and showLedBarLayout must exist for
      // bind to succeed, but none is stored on the binding.
      ImageView icAlwaysShow = ViewBindings.findChildViewById(rootView, id);
      if (icAlwaysShow == null) {
        break missingId;
      }

      id = ViewIds2.icDisconnect;
      ImageView icDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (icDisconnect == null) {
        break missingId;
      }

      id = ViewIds2.icLedBar;
      ImageView icLedBar = ViewBindings.findChildViewById(rootView, id);
      if (icLedBar == null) {
        break missingId;
      }

      id = ViewIds2.icOrientation;
      ImageView icOrientation = ViewBindings.findChildViewById(rootView, id);
      if (icOrientation == null) {
        break missingId;
      }

      id = ViewIds2.imgAutoRotate;
      ImageView imgAutoRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoRotate == null) {
        break missingId;
      }

      id = ViewIds2.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds2.imgLockLandscape;
      ImageView imgLockLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imgLockLandscape == null) {
        break missingId;
      }

      id = ViewIds2.imgLockPortrait;
      ImageView imgLockPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgLockPortrait == null) {
        break missingId;
      }

      id = ViewIds2.imgMic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = ViewIds2.microphoneLayout;
      ConstraintLayout microphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneLayout == null) {
        break missingId;
      }

      id = ViewIds2.orientationModeLayout;
      ConstraintLayout orientationModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orientationModeLayout == null) {
        break missingId;
      }

      id = ViewIds2.showLedBarLayout;
      // Checked for presence only, although the chkShowLedBar checkbox it contains is kept as a
      // field.
      ConstraintLayout showLedBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLedBarLayout == null) {
        break missingId;
      }

      id = ViewIds2.txtMicStatus;
      TextView txtMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMicStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Changing one side without the
      // other still compiles whenever the swapped parameters have the same type.
      return new FragmentPlaySettingBinding((NestedScrollView) rootView,
          alwaysShowControllerLayout, chkAlwaysShowController, chkShowLedBar, disconnectLayout,
          imgAutoRotate, imgClose, imgLockLandscape, imgLockPortrait, imgMic, microphoneLayout,
          orientationModeLayout, txtMicStatus);
    }
    // Reports only the first failure in lookup order. If imgClose and txtMicStatus are both
    // missing, the message names imgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
