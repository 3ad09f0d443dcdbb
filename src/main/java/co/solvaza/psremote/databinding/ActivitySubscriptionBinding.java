/*
 * Resolves the views of the activity_subscription layout, whose root is a NestedScrollView, into
 * typed fields. bind checks each required child in order and throws on the first missing one,
 * naming it. One child is an included layout: it is found as a plain View and wrapped by
 * LayoutTermPolicyBinding.bind, so callers reach its contents through a nested binding.
 * layoutContentSubscription and txtTitle must exist but are not kept.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.psremote.customview.RobotoW500TextView;

import com.andexert.library.RippleView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivitySubscriptionBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView rootView;

  /**
   * The RippleView and the RobotoW500TextView for each button are separate views with separate
   * IDs, and all four are required.
   */
  @NonNull
  public final RippleView btnCancelSubscription;

  @NonNull
  public final RobotoW500TextView btnCancelSubscriptionView;

  @NonNull
  public final RippleView btnHowToCancel;

  @NonNull
  public final RobotoW500TextView btnHowToCancelView;

  @NonNull
  public final ShapeableImageView imgBack;

  /**
   * Holds the nested binding built in bind, not the included view.
   */
  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RobotoW500TextView txtNoManageSubscription;

  public ActivitySubscriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull RippleView btnCancelSubscription,
      @NonNull RobotoW500TextView btnCancelSubscriptionView, @NonNull RippleView btnHowToCancel,
      @NonNull RobotoW500TextView btnHowToCancelView, @NonNull ShapeableImageView imgBack,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView listView,
      @NonNull RobotoW500TextView txtNoManageSubscription) {
    this.rootView = rootView;
    this.btnCancelSubscription = btnCancelSubscription;
    this.btnCancelSubscriptionView = btnCancelSubscriptionView;
    this.btnHowToCancel = btnHowToCancel;
    this.btnHowToCancelView = btnHowToCancelView;
    this.imgBack = imgBack;
    this.layoutTermPolicy = layoutTermPolicy;
    this.listView = listView;
    this.txtNoManageSubscription = txtNoManageSubscription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The NestedScrollView root comes back unattached, since no parent is given.
    return bind(inflater.inflate(LayoutIds.activity_subscription, null, false));
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.btnCancelSubscription;
      RippleView btnCancelSubscription = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      id = ViewIds2.btnCancelSubscriptionView;
      RobotoW500TextView btnCancelSubscriptionView =
          (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscriptionView == null) {
        break missingId;
      }

      id = ViewIds2.btnHowToCancel;
      RippleView btnHowToCancel = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (btnHowToCancel == null) {
        break missingId;
      }

      id = ViewIds2.btnHowToCancelView;
      RobotoW500TextView btnHowToCancelView =
          (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHowToCancelView == null) {
        break missingId;
      }

      id = ViewIds2.imgBack;
      ShapeableImageView imgBack = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Required only for presence: a missing layoutContentSubscription fails the bind even though
      // no field keeps it.
      id = ViewIds2.layoutContentSubscription;
      FrameLayout layoutContentSubscription =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSubscription == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      // Found untyped because the include's root type is whatever the included layout declares;
      // the null check runs before the nested bind, so a missing include reports this ID.
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method and is not turned into
      // this binding's missing-view message.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.txtNoManageSubscription;
      RobotoW500TextView txtNoManageSubscription =
          (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoManageSubscription == null) {
        break missingId;
      }

      // txtTitle is required but not stored; its absence still throws.
      id = ViewIds2.txtTitle;
      RobotoW500TextView txtTitle = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a NestedScrollView fails with
      // ClassCastException after all children were found.
      return new ActivitySubscriptionBinding((NestedScrollView) rootView, btnCancelSubscription,
          btnCancelSubscriptionView, btnHowToCancel, btnHowToCancelView, imgBack,
          binding_layoutTermPolicy, listView, txtNoManageSubscription);
    }
    // Example: if the four button views and imgBack resolve but layoutContentSubscription does
    // not, id equals ViewIds2.layoutContentSubscription here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
