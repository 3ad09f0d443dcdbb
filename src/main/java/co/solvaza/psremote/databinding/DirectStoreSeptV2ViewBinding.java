/*
 * Binds a store screen with a NestedScrollView root: a benefit list, a looping pager with its
 * indicator, a close button, the term section and a product list. inflate creates the layout
 * detached and passes it to bind. bind checks eight ids in a fixed order, nests
 * LayoutTermPolicyBinding for the term section and builds the holder from six of the found views.
 * A missing id raises a NullPointerException that names it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.views.customs.AppImageView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class DirectStoreSeptV2ViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView benefitListView;

  @NonNull
  public final LoopingViewPager benefitSliderPager;

  @NonNull
  public final AppImageView closeButton;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  /**
   * term & policy
   */
  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView skuListView;

  public DirectStoreSeptV2ViewBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView benefitListView, @NonNull LoopingViewPager benefitSliderPager,
      @NonNull AppImageView closeButton, @NonNull CustomShapePagerIndicator indicator,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView skuListView) {
    this.rootView = rootView;
    this.benefitListView = benefitListView;
    this.benefitSliderPager = benefitSliderPager;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.layoutTermPolicy = layoutTermPolicy;
    this.skuListView = skuListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectStoreSeptV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attach flag return the unattached layout root, which bind then
    // casts to NestedScrollView.
    return bind(inflater.inflate(LayoutIds.direct_store_sept_v2_view, null, false));
  }

  @NonNull
  public static DirectStoreSeptV2ViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the lookup that returned null.
    int id;
    missingId: {
      id = ViewIds2.benefitListView;
      RecyclerView benefitListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitListView == null) {
        break missingId;
      }

      id = ViewIds2.benefitSliderPager;
      LoopingViewPager benefitSliderPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (benefitSliderPager == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.indicator;
      // A view with this id but another class fails with ClassCastException at this cast, which is
      // not turned into the missing-view message.
      CustomShapePagerIndicator indicator = (CustomShapePagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // Runs the nested section's own lookups now, before rootDSView, skuListView and txtTitle are
      // checked.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.rootDSView;
      // rootDSView and txtTitle below must be present, but they are only checked, not stored in
      // fields.
      ConstraintLayout rootDSView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootDSView == null) {
        break missingId;
      }

      id = ViewIds2.skuListView;
      RecyclerView skuListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skuListView == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root class surfaces only after every child lookup
      // succeeds.
      return new DirectStoreSeptV2ViewBinding((NestedScrollView) rootView, benefitListView,
          benefitSliderPager, closeButton, indicator, binding_layoutTermPolicy, skuListView);
    }
    // Example: if indicator is absent, the break at that check leaves id as ViewIds2.indicator,
    // and getResourceName turns it into the package:type/name text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
