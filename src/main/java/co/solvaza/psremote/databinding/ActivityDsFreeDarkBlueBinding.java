/*
 * Wraps one inflated layout in an object whose final fields point straight at its child views, so
 * callers skip repeated id lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind searches under that root for fifteen required ids in a fixed order
 * and builds the object only when every one is found. The first absent id stops the search and is
 * named in a NullPointerException. Four of the required views are only checked and never kept, so
 * they still have to exist in the layout even though no caller can reach them.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsFreeDarkBlueBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever root it is given to ConstraintLayout only after
   * all lookups succeed, so a layout with another root type fails with ClassCastException instead
   * of the missing-view message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitFreeListView;

  @NonNull
  public final Button btnDsFreeDarkBlueAction;

  @NonNull
  public final AppCompatImageView imgBgXmas;

  @NonNull
  public final AppCompatImageView imgDsFreeDarkBlueClose;

  @NonNull
  public final AppCompatTextView privacyPolicyTextView;

  @NonNull
  public final AppCompatTextView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView titleHeaderTxt;

  @NonNull
  public final AppCompatTextView txtDsFreeDarkBlueExpiredDays;

  @NonNull
  public final AppCompatTextView txtDsFreeDarkBluePrice;

  @NonNull
  public final AppCompatTextView txtDsFreeDarkBlueTitle;

  /**
   * Only stores the views it is given and does no lookup or checking. bind is the path that
   * guarantees each reference was actually found, so building the object directly skips that
   * guarantee.
   */
  public ActivityDsFreeDarkBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitFreeListView, @NonNull Button btnDsFreeDarkBlueAction,
      @NonNull AppCompatImageView imgBgXmas, @NonNull AppCompatImageView imgDsFreeDarkBlueClose,
      @NonNull AppCompatTextView privacyPolicyTextView,
      @NonNull AppCompatTextView termAndConditionsTextView, @NonNull AppCompatTextView termTextView,
      @NonNull AppCompatTextView titleHeaderTxt,
      @NonNull AppCompatTextView txtDsFreeDarkBlueExpiredDays,
      @NonNull AppCompatTextView txtDsFreeDarkBluePrice,
      @NonNull AppCompatTextView txtDsFreeDarkBlueTitle) {
    this.rootView = rootView;
    this.benefitFreeListView = benefitFreeListView;
    this.btnDsFreeDarkBlueAction = btnDsFreeDarkBlueAction;
    this.imgBgXmas = imgBgXmas;
    this.imgDsFreeDarkBlueClose = imgDsFreeDarkBlueClose;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.titleHeaderTxt = titleHeaderTxt;
    this.txtDsFreeDarkBlueExpiredDays = txtDsFreeDarkBlueExpiredDays;
    this.txtDsFreeDarkBluePrice = txtDsFreeDarkBluePrice;
    this.txtDsFreeDarkBlueTitle = txtDsFreeDarkBlueTitle;
  }

  /**
   * Returns the same root that was passed to bind, which is the view a screen attaches to show
   * this layout.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and the
   * caller must add getRoot() to a window or container itself. A missing id surfaces from bind as
   * an exception.
   */
  @NonNull
  public static ActivityDsFreeDarkBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_ds_free_dark_blue, null, false));
  }

  @NonNull
  public static ActivityDsFreeDarkBlueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this labeled block. That skips every later lookup
    // and the return, so control falls through to the exception code with id still holding the id
    // that failed.
    missingId: {
      id = ViewIds2.benefitFreeListView;
      RecyclerView benefitFreeListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitFreeListView == null) {
        break missingId;
      }

      id = ViewIds2.btnDsFreeDarkBlueAction;
      Button btnDsFreeDarkBlueAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDsFreeDarkBlueAction == null) {
        break missingId;
      }

      // The header layout is required but not stored. The policy row, item row and parent layout
      // below are the same: they are checked only so that binding fails at once if the layout
      // lacks them.
      id = ViewIds2.constrainDsStoreFreeHeader;
      ConstraintLayout constrainDsStoreFreeHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constrainDsStoreFreeHeader == null) {
        break missingId;
      }

      id = ViewIds2.imgBgXmas;
      AppCompatImageView imgBgXmas = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgXmas == null) {
        break missingId;
      }

      id = ViewIds2.imgDsFreeDarkBlueClose;
      AppCompatImageView imgDsFreeDarkBlueClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDsFreeDarkBlueClose == null) {
        break missingId;
      }

      id = ViewIds2.linearDsStoreFrePolicy;
      LinearLayout linearDsStoreFrePolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearDsStoreFrePolicy == null) {
        break missingId;
      }

      id = ViewIds2.linearItemFreeVersion;
      LinearLayout linearItemFreeVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearItemFreeVersion == null) {
        break missingId;
      }

      // parentLayout is looked up as a RelativeLayout here. If the layout declares it as another
      // type, the cast throws ClassCastException rather than the missing-view exception.
      id = ViewIds2.parentLayout;
      RelativeLayout parentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds2.titleHeaderTxt;
      AppCompatTextView titleHeaderTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTxt == null) {
        break missingId;
      }

      id = ViewIds2.txtDsFreeDarkBlueExpiredDays;
      AppCompatTextView txtDsFreeDarkBlueExpiredDays = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsFreeDarkBlueExpiredDays == null) {
        break missingId;
      }

      id = ViewIds2.txtDsFreeDarkBluePrice;
      AppCompatTextView txtDsFreeDarkBluePrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsFreeDarkBluePrice == null) {
        break missingId;
      }

      id = ViewIds2.txtDsFreeDarkBlueTitle;
      AppCompatTextView txtDsFreeDarkBlueTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDsFreeDarkBlueTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. Eleven of them plus the cast root
      // become fields, and the rest are dropped once checked.
      return new ActivityDsFreeDarkBlueBinding((ConstraintLayout) rootView, benefitFreeListView,
          btnDsFreeDarkBlueAction, imgBgXmas, imgDsFreeDarkBlueClose, privacyPolicyTextView,
          termAndConditionsTextView, termTextView, titleHeaderTxt, txtDsFreeDarkBlueExpiredDays,
          txtDsFreeDarkBluePrice, txtDsFreeDarkBlueTitle);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, so a missing
    // close image is reported by its entry name instead of a bare number. An id unknown to the
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
