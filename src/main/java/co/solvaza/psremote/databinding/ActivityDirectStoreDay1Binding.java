/*
 * Maps the views of a layout whose root is a NestedScrollView to typed fields, either by inflating
 * that layout or by binding a view that is already inflated. bind finds each required child by ID
 * and throws with the resource name of the first one missing. imgBg, linearTimer and rootDSView
 * must be present but are not kept as fields. The term-policy child is wrapped in its own
 * LayoutTermPolicyBinding, so its inner views are reached through that nested binding.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.views.customs.AppImageView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ActivityDirectStoreDay1Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView benefitListView;

  @NonNull
  public final AppImageView closeButton;

  /**
   * A nested binding, not a raw view: callers reach the included layout's children through it.
   */
  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView skuListView;

  @NonNull
  public final RobotoW700TextView txtDigit1;

  @NonNull
  public final RobotoW700TextView txtDigit2;

  @NonNull
  public final RobotoW700TextView txtDigit3;

  @NonNull
  public final RobotoW700TextView txtDigit4;

  @NonNull
  public final RobotoW700TextView txtTitle;

  /**
   * Only stores references and does no lookup; bind and inflate are the paths that check every
   * argument is present.
   */
  public ActivityDirectStoreDay1Binding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView benefitListView, @NonNull AppImageView closeButton,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView skuListView,
      @NonNull RobotoW700TextView txtDigit1, @NonNull RobotoW700TextView txtDigit2,
      @NonNull RobotoW700TextView txtDigit3, @NonNull RobotoW700TextView txtDigit4,
      @NonNull RobotoW700TextView txtTitle) {
    this.rootView = rootView;
    this.benefitListView = benefitListView;
    this.closeButton = closeButton;
    this.layoutTermPolicy = layoutTermPolicy;
    this.skuListView = skuListView;
    this.txtDigit1 = txtDigit1;
    this.txtDigit2 = txtDigit2;
    this.txtDigit3 = txtDigit3;
    this.txtDigit4 = txtDigit4;
    this.txtTitle = txtTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreDay1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container or
    // set it as content itself.
    return bind(inflater.inflate(LayoutIds.activity_direct_store_day_1, null, false));
  }

  @NonNull
  public static ActivityDirectStoreDay1Binding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its ID.
    int id;
    // Any break leaves this block, skips the constructor and goes to the error after it, with id
    // still holding the ID that failed.
    missingId: {
      id = ViewIds2.benefitListView;
      RecyclerView benefitListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitListView == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.imgBg;
      // Checked only for presence; the result is not stored, yet a missing imgBg still makes bind
      // throw.
      AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, which does its own lookups inside
      // that subtree.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.linearTimer;
      // linearTimer, like rootDSView below, is required but dropped after the check.
      LinearLayout linearTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = ViewIds2.rootDSView;
      ConstraintLayout rootDSView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootDSView == null) {
        break missingId;
      }

      id = ViewIds2.skuListView;
      RecyclerView skuListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skuListView == null) {
        break missingId;
      }

      id = ViewIds2.txtDigit1;
      RobotoW700TextView txtDigit1 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDigit1 == null) {
        break missingId;
      }

      id = ViewIds2.txtDigit2;
      RobotoW700TextView txtDigit2 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDigit2 == null) {
        break missingId;
      }

      id = ViewIds2.txtDigit3;
      RobotoW700TextView txtDigit3 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDigit3 == null) {
        break missingId;
      }

      id = ViewIds2.txtDigit4;
      RobotoW700TextView txtDigit4 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDigit4 == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDirectStoreDay1Binding((NestedScrollView) rootView, benefitListView,
          closeButton, binding_layoutTermPolicy, skuListView, txtDigit1, txtDigit2, txtDigit3,
          txtDigit4, txtTitle);
    }
    // getResourceName turns the int ID into a readable package:type/name string, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
