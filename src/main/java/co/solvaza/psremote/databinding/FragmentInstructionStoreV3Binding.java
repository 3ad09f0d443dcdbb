/*
 * Checks the fragment_instruction_store_v3 layout for its header, list, text, image and video
 * views, and exposes parentLayout plus three separator views. Most lookups are required, and any
 * null sends control to the throw at the end. The three separators are looked up without a check
 * and passed on possibly null, which is why their fields are @Nullable while parentLayout is
 * @NonNull. Callers must test the separators before using them.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentInstructionStoreV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by bind under ViewIds2.parentLayout, so it is never null when the binding was built
   * through bind.
   */
  @NonNull
  public final View parentLayout;

  /**
   * Null when the inflated layout has no view with this ID. The same holds for the two video
   * separators below.
   */
  @Nullable
  public final View verticalSeparator;

  @Nullable
  public final View videoBotSeparator;

  @Nullable
  public final View videoTopSeparator;

  public FragmentInstructionStoreV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View parentLayout, @Nullable View verticalSeparator, @Nullable View videoBotSeparator,
      @Nullable View videoTopSeparator) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.verticalSeparator = verticalSeparator;
    this.videoBotSeparator = videoBotSeparator;
    this.videoTopSeparator = videoTopSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionStoreV3Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_instruction_store_v3, null, false));
  }

  @NonNull
  public static FragmentInstructionStoreV3Binding bind(@NonNull View rootView) {
    // Assigned only for required lookups. The optional lookups below pass their IDs directly and
    // leave id unchanged, so a separator is never named in the error.
    int id;
    missingId: {
      id = ViewIds2.benefitListView;
      RecyclerView benefitListView = ViewBindings.findChildViewById(rootView, id);
      if (benefitListView == null) {
        break missingId;
      }

      id = ViewIds2.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = ViewIds2.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds2.imgBgXmas;
      AppCompatImageView imgBgXmas = ViewBindings.findChildViewById(rootView, id);
      if (imgBgXmas == null) {
        break missingId;
      }

      id = ViewIds2.imgSignature;
      AppCompatImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = ViewIds2.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.parentLayout;
      View parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyTextView;
      AppCompatTextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = ViewIds2.termAndConditionsTextView;
      AppCompatTextView termAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds2.termTextView;
      AppCompatTextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = ViewIds2.titleHeaderTxt;
      AppCompatTextView titleHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTxt == null) {
        break missingId;
      }

      // Optional views: they may be missing, so they are not checked
      View verticalSeparator = ViewBindings.findChildViewById(rootView, ViewIds2.verticalSeparator);

      // The optional lookups sit between titleHeaderTxt and videoView, so a missing separator
      // never interrupts the required checks that follow.
      View videoBotSeparator = ViewBindings.findChildViewById(rootView, ViewIds2.videoBotSeparator);

      View videoTopSeparator = ViewBindings.findChildViewById(rootView, ViewIds2.videoTopSeparator);

      // id is reassigned here before the check, so if videoView is missing the message names
      // videoView rather than the last required view before the separators.
      id = ViewIds2.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three separators share the type View, so
      // swapping them would compile and mix up the fields.
      return new FragmentInstructionStoreV3Binding((ConstraintLayout) rootView, parentLayout,
          verticalSeparator, videoBotSeparator, videoTopSeparator);
    }
    // Reached only when a required lookup broke out of the block; the optional separators can
    // never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
