/*
 * Maps a layout rooted at a ConstraintLayout to typed fields, mixing required views with optional
 * ones. Required lookups throw for the first missing ID. imgBgXmas, imgSignature and the three
 * separators may be absent and are then stored as null, while imgBackground is looked up but never
 * stored. titleHeaderTxt must be present but is not kept either, so callers only see the sixteen
 * fields declared here.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ActivityDirectStoreV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitList;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Null when the bound hierarchy has no view with this ID; check before use, as for imgSignature
   * and the separator views below.
   */
  @Nullable
  public final AppCompatImageView imgBgXmas;

  @NonNull
  public final ImageView imgClose;

  @Nullable
  public final AppCompatImageView imgSignature;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as plain View, so a view of any class under this ID is accepted.
   */
  @NonNull
  public final View parentLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyTextView;

  @NonNull
  public final AppCompatTextView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @Nullable
  public final View verticalSeparator;

  @Nullable
  public final View videoBotSeparator;

  @Nullable
  public final View videoTopSeparator;

  @NonNull
  public final VideoView videoView;

  public ActivityDirectStoreV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitList, @NonNull TextView closeText,
      @NonNull FrameLayout headerContainer, @Nullable AppCompatImageView imgBgXmas,
      @NonNull ImageView imgClose, @Nullable AppCompatImageView imgSignature,
      @NonNull RecyclerView listView, @NonNull View parentLayout,
      @NonNull AppCompatTextView privacyPolicyTextView,
      @NonNull AppCompatTextView termAndConditionsTextView, @NonNull AppCompatTextView termTextView,
      @Nullable View verticalSeparator, @Nullable View videoBotSeparator,
      @Nullable View videoTopSeparator, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.benefitList = benefitList;
    this.closeText = closeText;
    this.headerContainer = headerContainer;
    this.imgBgXmas = imgBgXmas;
    this.imgClose = imgClose;
    this.imgSignature = imgSignature;
    this.listView = listView;
    this.parentLayout = parentLayout;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.verticalSeparator = verticalSeparator;
    this.videoBotSeparator = videoBotSeparator;
    this.videoTopSeparator = videoTopSeparator;
    this.videoView = videoView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreV3Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_direct_store_v3, null, false));
  }

  @NonNull
  public static ActivityDirectStoreV3Binding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its ID;
    // optional views may be null.
    int id;
    missingId: {
      // The field benefitList is filled from the ID benefitListView, so field name and ID name
      // differ here.
      id = ViewIds2.benefitListView;
      RecyclerView benefitList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitList == null) {
        break missingId;
      }

      id = ViewIds2.closeText;
      TextView closeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = ViewIds2.headerContainer;
      FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds2.imgBackground;
      // Optional and discarded: the result is never read. The id it assigns is overwritten before
      // any break, since every break follows a required lookup that sets id first, so the error
      // always names a required view.
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.imgBgXmas;
      // No null check: a missing imgBgXmas is stored as null and binding goes on.
      AppCompatImageView imgBgXmas = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds2.imgSignature;
      AppCompatImageView imgSignature = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.parentLayout;
      View parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyTextView;
      AppCompatTextView privacyPolicyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = ViewIds2.termAndConditionsTextView;
      AppCompatTextView termAndConditionsTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds2.termTextView;
      AppCompatTextView termTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      // Required, so a missing titleHeaderTxt makes bind throw even though no field holds it.
      id = ViewIds2.titleHeaderTxt;
      AppCompatTextView titleHeaderTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTxt == null) {
        break missingId;
      }

      id = ViewIds2.verticalSeparator;
      // The three separator lookups are optional and each passes straight into a nullable field.
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.videoBotSeparator;
      View videoBotSeparator = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.videoTopSeparator;
      View videoTopSeparator = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds2.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; the three optional separators are passed as found,
      // null or not.
      return new ActivityDirectStoreV3Binding((ConstraintLayout) rootView, benefitList, closeText,
          headerContainer, imgBgXmas, imgClose, imgSignature, listView, parentLayout,
          privacyPolicyTextView, termAndConditionsTextView, termTextView, verticalSeparator,
          videoBotSeparator, videoTopSeparator, videoView);
    }
    // Builds the message from the package:type/name form of the last required ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
