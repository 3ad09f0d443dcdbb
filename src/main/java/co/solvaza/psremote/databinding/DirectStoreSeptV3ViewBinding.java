/*
 * Binds a store screen whose root is a CoordinatorLayout holding a NestedScrollView bottom sheet,
 * a header image, a close button, a benefit list, the term section and a product list. inflate
 * builds the layout with no parent. bind then resolves eight ids in order and wraps the term
 * section in its own binding. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.views.customs.AppImageView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class DirectStoreSeptV3ViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView benefitListView;

  /**
   * The sheet is a NestedScrollView found by id under the CoordinatorLayout root; it is not the
   * root itself.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppImageView closeButton;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * term & policy
   */
  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView listView;

  public DirectStoreSeptV3ViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView benefitListView, @NonNull NestedScrollView bottomSheet,
      @NonNull AppImageView closeButton, @NonNull AppCompatImageView headerImage,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.benefitListView = benefitListView;
    this.bottomSheet = bottomSheet;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.layoutTermPolicy = layoutTermPolicy;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectStoreSeptV3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout root detached from any parent; bind casts it to CoordinatorLayout.
    return bind(inflater.inflate(LayoutIds.direct_store_sept_v3_view, null, false));
  }

  @NonNull
  public static DirectStoreSeptV3ViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup; its value at a break is the id reported as missing.
    int id;
    missingId: {
      id = ViewIds2.benefitListView;
      RecyclerView benefitListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitListView == null) {
        break missingId;
      }

      id = ViewIds2.bottom_sheet;
      // A NestedScrollView is required under this id; a view of a different class throws
      // ClassCastException at this cast.
      NestedScrollView bottomSheet = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.headerImage;
      AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // The nested binding performs its own lookups before listView, llTop and txtTitle are
      // checked.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.llTop;
      // llTop and txtTitle below must exist for bind to succeed but are not kept in fields.
      ConstraintLayout llTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all eight lookups succeed.
      return new DirectStoreSeptV3ViewBinding((CoordinatorLayout) rootView, benefitListView,
          bottomSheet, closeButton, headerImage, binding_layoutTermPolicy, listView);
    }
    // Example: if headerImage is absent, id holds ViewIds2.headerImage here, so the message names
    // that resource and later views such as listView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
