/*
 * Gives a light-blue variant of the free-offer screen direct, typed references to its views.
 * inflate creates the layout with no parent and passes its root to bind. bind walks fourteen ids
 * in order, stops at the first one not found under the root, and reports it by resource name;
 * otherwise it builds the object with ten child views and the root. headerContainer,
 * llFreeVersion, parentLayout and titleHeaderTxt must exist but are only checked, not stored.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsFreeLightBlueBinding implements ViewBinding {
  /**
   * Cast from the view given to bind at the final step. A root of another type throws
   * ClassCastException only after every id has been found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitFreeListView;

  @NonNull
  public final AppCompatButton btnStartFreeVersion;

  @NonNull
  public final AppCompatImageView imgBgXmas;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView privacyPolicyTextView;

  @NonNull
  public final AppCompatTextView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView txtDsFreeLightBluePrice;

  @NonNull
  public final AppCompatTextView txtDsLightDarkBlueExpiredDays;

  @NonNull
  public final AppCompatTextView txtDsLightDarkBlueTitle;

  /**
   * Assigns each field once and checks nothing. The non-null promise on the fields comes from
   * bind, which calls this only after every lookup succeeded.
   */
  public ActivityDsFreeLightBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitFreeListView, @NonNull AppCompatButton btnStartFreeVersion,
      @NonNull AppCompatImageView imgBgXmas, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatTextView privacyPolicyTextView,
      @NonNull AppCompatTextView termAndConditionsTextView, @NonNull AppCompatTextView termTextView,
      @NonNull AppCompatTextView txtDsFreeLightBluePrice,
      @NonNull AppCompatTextView txtDsLightDarkBlueExpiredDays,
      @NonNull AppCompatTextView txtDsLightDarkBlueTitle) {
    this.rootView = rootView;
    this.benefitFreeListView = benefitFreeListView;
    this.btnStartFreeVersion = btnStartFreeVersion;
    this.imgBgXmas = imgBgXmas;
    this.imgClose = imgClose;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.txtDsFreeLightBluePrice = txtDsFreeLightBluePrice;
    this.txtDsLightDarkBlueExpiredDays = txtDsLightDarkBlueExpiredDays;
    this.txtDsLightDarkBlueTitle = txtDsLightDarkBlueTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached and without a parent, so its root gets no layout params from
   * a container. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityDsFreeLightBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_ds_free_light_blue, null, false));
  }

  @NonNull
  public static ActivityDsFreeLightBlueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block. No further ids are tried, and id keeps
    // the value that failed, which the exception then names.
    missingId: {
      id = ViewIds2.benefitFreeListView;
      RecyclerView benefitFreeListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitFreeListView == null) {
        break missingId;
      }

      id = ViewIds2.btnStartFreeVersion;
      AppCompatButton btnStartFreeVersion = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeVersion == null) {
        break missingId;
      }

      // headerContainer is found as an image view and then discarded. It is still required, so
      // removing it from the layout makes bind throw.
      id = ViewIds2.headerContainer;
      AppCompatImageView headerContainer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds2.imgBgXmas;
      AppCompatImageView imgBgXmas = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgXmas == null) {
        break missingId;
      }

      id = ViewIds2.imgClose;
      AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds2.llFreeVersion;
      LinearLayout llFreeVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFreeVersion == null) {
        break missingId;
      }

      // parentLayout is expected to be a ConstraintLayout in this layout. A different declared
      // type throws ClassCastException here instead of the missing-view exception.
      id = ViewIds2.parentLayout;
      ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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

      // titleHeaderTxt is required in this layout but has no field here, so callers cannot reach
      // it through the binding.
      id = ViewIds2.titleHeaderTxt;
      AppCompatTextView titleHeaderTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTxt == null) {
        break missingId;
      }

      id = ViewIds2.txtDsFreeLightBluePrice;
      AppCompatTextView txtDsFreeLightBluePrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsFreeLightBluePrice == null) {
        break missingId;
      }

      id = ViewIds2.txtDsLightDarkBlueExpiredDays;
      AppCompatTextView txtDsLightDarkBlueExpiredDays = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsLightDarkBlueExpiredDays == null) {
        break missingId;
      }

      id = ViewIds2.txtDsLightDarkBlueTitle;
      AppCompatTextView txtDsLightDarkBlueTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsLightDarkBlueTitle == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded. The unstored views are dropped, and the
      // root is cast to ConstraintLayout only now.
      return new ActivityDsFreeLightBlueBinding((ConstraintLayout) rootView, benefitFreeListView,
          btnStartFreeVersion, imgBgXmas, imgClose, privacyPolicyTextView,
          termAndConditionsTextView, termTextView, txtDsFreeLightBluePrice,
          txtDsLightDarkBlueExpiredDays, txtDsLightDarkBlueTitle);
    }
    // Converts the failing id to its resource name, for example an entry ending in id/imgClose, so
    // the message points at the view to restore in the layout. An id the resources do not know
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
