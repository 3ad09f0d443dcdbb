/*
 * Binds the views of the fragment_psn_login_external layout to typed fields. inflate builds the
 * view tree with no parent and hands it to bind. bind looks up each required child by id, throws
 * if one is missing, and otherwise wraps the ConstraintLayout root. Six children are kept as
 * fields. imgInstruction, topBar, txtInstruction and txtTitle must also exist for bind to succeed,
 * but the binding keeps no reference to them.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentPsnLoginExternalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same object, so a caller attaching either
   * one adds the whole tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnOpenWebsite;

  @NonNull
  public final TextInputLayout edtLink;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the given views without any lookup or check, so a caller other than bind must pass
   * views that come from the matching layout.
   */
  public FragmentPsnLoginExternalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActivate, @NonNull Button btnOpenWebsite, @NonNull TextInputLayout edtLink,
      @NonNull ImageView imgBack, @NonNull FrameLayout videoContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnOpenWebsite = btnOpenWebsite;
    this.edtLink = edtLink;
    this.imgBack = imgBack;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPsnLoginExternalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // the message below reports it.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Checks run in a fixed order, so when several views are missing only the first one
    // checked is reported: with btnActivate present and btnOpenWebsite absent, id equals
    // ViewIds.btnOpenWebsite at the break.
    missingId: {
      id = ViewIds.btnActivate;
      Button btnActivate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = ViewIds.btnOpenWebsite;
      Button btnOpenWebsite = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWebsite == null) {
        break missingId;
      }

      id = ViewIds.edtLink;
      TextInputLayout edtLink = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (edtLink == null) {
        break missingId;
      }

      id = ViewIds.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Checked for presence only; the binding has no field for it.
      id = ViewIds.imgInstruction;
      ImageView imgInstruction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction == null) {
        break missingId;
      }

      id = ViewIds.topBar;
      FrameLayout topBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds.txtInstruction;
      TextView txtInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Optional view: its absence is not treated as an error
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.verticalGuideline);

      id = ViewIds.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = ViewIds.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, not with the missing-view error.
      return new FragmentPsnLoginExternalBinding((ConstraintLayout) rootView, btnActivate,
          btnOpenWebsite, edtLink, imgBack, videoContainer, videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPsnLoginExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached anywhere and the caller must add getRoot()
    // to a container itself.
    return bind(inflater.inflate(LayoutIds.fragment_psn_login_external, null, false));
  }
}
