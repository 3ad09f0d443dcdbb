/*
 * Binds the fragment_register layout. bind looks up eleven required children by id in a fixed
 * order, plus one optional guideline, and throws on the first missing one. It builds a binding
 * holding ten of them plus the ConstraintLayout root; txtRegisterNumber must exist but is not
 * stored. inflate creates the tree without a parent and passes it to bind.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RobotoW500TextView btnRegister;

  @NonNull
  public final AppCompatEditText edtLayoutIp;

  @NonNull
  public final AppCompatEditText edtLayoutRegisterNumber;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Typed as plain View, so any view class placed at this id is accepted.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final LatoW400TextView txtIp;

  @NonNull
  public final RobotoW400TextView txtInstruction;

  /**
   * Declared as View rather than a text type, so code that sets text on it must cast first.
   */
  @NonNull
  public final View txtTitle;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the views exactly as given; none of them is checked or looked up here.
   */
  public FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW500TextView btnRegister, @NonNull AppCompatEditText edtLayoutIp,
      @NonNull AppCompatEditText edtLayoutRegisterNumber, @NonNull AppCompatImageView imgBack,
      @NonNull View statusView, @NonNull LatoW400TextView txtIp,
      @NonNull RobotoW400TextView txtInstruction, @NonNull View txtTitle,
      @NonNull CardView videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edtLayoutIp = edtLayoutIp;
    this.edtLayoutRegisterNumber = edtLayoutRegisterNumber;
    this.imgBack = imgBack;
    this.statusView = statusView;
    this.txtIp = txtIp;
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
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the throw below can name the view that failed.
    int id;
    // A break from any check skips the return. For example, with btnRegister present and
    // edtLayoutIp missing, id is ViewIds.edtLayoutIp when the throw runs, and no later view is
    // looked up.
    missingId: {
      id = ViewIds.btnRegister;
      RobotoW500TextView btnRegister = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ViewIds.edtLayoutIp;
      AppCompatEditText edtLayoutIp = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutIp == null) {
        break missingId;
      }

      id = ViewIds.edtLayoutRegisterNumber;
      AppCompatEditText edtLayoutRegisterNumber = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutRegisterNumber == null) {
        break missingId;
      }

      id = ViewIds.imgBack;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      // No cast, so any view type satisfies this check.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The layout id is txtIP while the field is txtIp; a rename on either side must keep this
      // lookup pointing at the layout's actual id.
      id = ViewIds.txtIP;
      LatoW400TextView txtIp = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = ViewIds.txtInstruction;
      RobotoW400TextView txtInstruction = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      // Must be present for bind to succeed, though the binding keeps no reference to it.
      id = ViewIds.txtRegisterNumber;
      LatoW400TextView txtRegisterNumber = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterNumber == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      View txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Optional view: its absence is not treated as an error
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.verticalGuideline);

      // The layout's videoContainer must be a CardView here, unlike the FrameLayout expected under
      // the same id in the external login binding.
      id = ViewIds.videoContainer;
      CardView videoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = ViewIds.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. edtLayoutIp and
      // edtLayoutRegisterNumber share a type, as do statusView and txtTitle, so a swap would still
      // compile but bind the wrong views.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnRegister, edtLayoutIp,
          edtLayoutRegisterNumber, imgBack, statusView, txtIp, txtInstruction, txtTitle,
          videoContainer, videoView);
    }
    // Reached only after a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() itself.
    return bind(inflater.inflate(LayoutIds.fragment_register, null, false));
  }
}
