/*
 * Maps the views of a layout rooted at a ConstraintLayout to typed fields, either by inflating
 * that layout or by binding a view that is already inflated. bind checks thirteen IDs in a fixed
 * order and throws for the first one missing. Only the close image and six text views (get-now,
 * both prices, privacy, terms and time) are kept; the background, gift image, content and timer
 * containers and the two lucky texts are required but discarded.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.GiloryW500TextView;
import co.solvaza.psremote.customview.GiloryW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ActivityDirectStoreOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final GiloryW700TextView txtGetNow;

  @NonNull
  public final GiloryW700TextView txtPrice;

  @NonNull
  public final GiloryW700TextView txtPriceHigher;

  @NonNull
  public final GiloryW700TextView txtPrivacy;

  @NonNull
  public final GiloryW700TextView txtTermCondition;

  @NonNull
  public final GiloryW700TextView txtTime;

  /**
   * Only stores references; bind is the path that checks each one is present.
   */
  public ActivityDirectStoreOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull GiloryW700TextView txtGetNow,
      @NonNull GiloryW700TextView txtPrice, @NonNull GiloryW700TextView txtPriceHigher,
      @NonNull GiloryW700TextView txtPrivacy, @NonNull GiloryW700TextView txtTermCondition,
      @NonNull GiloryW700TextView txtTime) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtGetNow = txtGetNow;
    this.txtPrice = txtPrice;
    this.txtPriceHigher = txtPriceHigher;
    this.txtPrivacy = txtPrivacy;
    this.txtTermCondition = txtTermCondition;
    this.txtTime = txtTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places getRoot() itself.
    return bind(inflater.inflate(LayoutIds.activity_direct_store_offer, null, false));
  }

  @NonNull
  public static ActivityDirectStoreOfferBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its ID.
    int id;
    // Any break jumps past the return to the error, with id set to the ID that failed.
    missingId: {
      // imgBg is required but, like imgGift, linearContent, linearTimer, txtLucky and
      // txtLuckyContent, never stored.
      id = ViewIds2.imgBg;
      AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = ViewIds2.imgClose;
      AppCompatImageView imgClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds2.imgGift;
      AppCompatImageView imgGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = ViewIds2.linearContent;
      ConstraintLayout linearContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = ViewIds2.linearTimer;
      LinearLayout linearTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = ViewIds2.txtGetNow;
      GiloryW700TextView txtGetNow = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGetNow == null) {
        break missingId;
      }

      id = ViewIds2.txtLucky;
      // txtLucky is cast to GiloryW500TextView while its neighbours are GiloryW700TextView; a view
      // of another class under this ID throws ClassCastException, not the missing-view error.
      GiloryW500TextView txtLucky = (GiloryW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLucky == null) {
        break missingId;
      }

      id = ViewIds2.txtLuckyContent;
      GiloryW700TextView txtLuckyContent = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLuckyContent == null) {
        break missingId;
      }

      id = ViewIds2.txtPrice;
      GiloryW700TextView txtPrice = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = ViewIds2.txtPriceHigher;
      GiloryW700TextView txtPriceHigher = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPriceHigher == null) {
        break missingId;
      }

      id = ViewIds2.txtPrivacy;
      GiloryW700TextView txtPrivacy = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = ViewIds2.txtTermCondition;
      GiloryW700TextView txtTermCondition = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTermCondition == null) {
        break missingId;
      }

      id = ViewIds2.txtTime;
      GiloryW700TextView txtTime = (GiloryW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; the arguments follow the constructor's order, not
      // the lookup order.
      return new ActivityDirectStoreOfferBinding((ConstraintLayout) rootView, imgClose, txtGetNow,
          txtPrice, txtPriceHigher, txtPrivacy, txtTermCondition, txtTime);
    }
    // Turns the failing int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
