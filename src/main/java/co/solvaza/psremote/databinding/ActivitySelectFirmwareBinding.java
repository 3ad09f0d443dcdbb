/*
 * Resolves the views of the activity_select_firmware layout into typed fields: inflate creates the
 * tree unattached and bind resolves each child by ID beneath the root. Required lookups stop at
 * the first gap and raise an exception naming it; statusView and the vertical guideline are looked
 * up without that check, so they may be absent. The root ConstraintLayout fills both rootView and
 * contentLayout.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectFirmwareBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final View imgBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvFirmwares;

  @Nullable
  public final View statusView;

  @NonNull
  public final View txtInstruction;

  @NonNull
  public final View txtTitle;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final VideoView videoView;

  public ActivitySelectFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull View imgBack,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rvFirmwares,
      @Nullable View statusView, @NonNull View txtInstruction, @NonNull View txtTitle,
      @NonNull CardView videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.imgBack = imgBack;
    this.contentLayout = contentLayout;
    this.rvFirmwares = rvFirmwares;
    this.statusView = statusView;
    this.txtInstruction = txtInstruction;
    this.txtTitle = txtTitle;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_select_firmware, null, false));
  }

  @NonNull
  public static ActivitySelectFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a jump target: every break skips the constructor call and lands on the
    // error path below with id left at the lookup that failed.
    missingId: {
      id = ViewIds2.adsContainer;
      FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = ViewIds2.imgBack;
      View imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // the root; a root of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Example: if adsContainer and imgBack resolve but rvFirmwares does not, id still equals
      // ViewIds2.rvFirmwares when the break lands, so the message names that resource.
      id = ViewIds2.rvFirmwares;
      RecyclerView rvFirmwares = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFirmwares == null) {
        break missingId;
      }

      // Optional: id is not updated and null is allowed, so callers must null-check the statusView
      // field.
      View statusView = ViewBindings.findChildViewById(rootView, ViewIds2.statusView);

      id = ViewIds2.txtInstruction;
      View txtInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      View txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Also optional; its absence does not fail the bind, but a view of another type under this
      // ID would fail the cast.
      Guideline verticalGuideline =
          (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.verticalGuideline);

      id = ViewIds2.videoContainer;
      CardView videoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = ViewIds2.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivitySelectFirmwareBinding(contentLayout, adsContainer, imgBack,
          contentLayout, rvFirmwares, statusView, txtInstruction, txtTitle, videoContainer,
          videoView);
    }
    // getResourceName turns the failed ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
