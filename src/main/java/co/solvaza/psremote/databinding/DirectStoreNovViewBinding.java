/*
 * Holds typed references to the views of a store screen whose root is a NestedScrollView. inflate
 * creates the layout detached from any parent and hands it to bind. bind finds each required child
 * by id, wraps the term section in LayoutTermPolicyBinding and returns the holder. Any absent
 * child stops binding at once with a NullPointerException naming that child's id.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.views.customs.AppImageView;
import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.asksira.loopingviewpager.LoopingViewPager;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class DirectStoreNovViewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the inflated root to it; getRoot hands it out as
   * a plain View.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RobotoW700TextView benefitNov1;

  @NonNull
  public final RobotoW700TextView benefitNov2;

  @NonNull
  public final RobotoW700TextView benefitNov3;

  @NonNull
  public final RobotoW700TextView benefitNov4;

  @NonNull
  public final LoopingViewPager benefitSliderPager;

  @NonNull
  public final View blurView;

  @NonNull
  public final AppImageView closeButton;

  @NonNull
  public final RobotoW500TextView freeTrialOffer;

  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView skuListView;

  public DirectStoreNovViewBinding(@NonNull NestedScrollView rootView,
      @NonNull RobotoW700TextView benefitNov1, @NonNull RobotoW700TextView benefitNov2,
      @NonNull RobotoW700TextView benefitNov3, @NonNull RobotoW700TextView benefitNov4,
      @NonNull LoopingViewPager benefitSliderPager, @NonNull View blurView,
      @NonNull AppImageView closeButton, @NonNull RobotoW500TextView freeTrialOffer,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView skuListView) {
    this.rootView = rootView;
    this.benefitNov1 = benefitNov1;
    this.benefitNov2 = benefitNov2;
    this.benefitNov3 = benefitNov3;
    this.benefitNov4 = benefitNov4;
    this.benefitSliderPager = benefitSliderPager;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.freeTrialOffer = freeTrialOffer;
    this.layoutTermPolicy = layoutTermPolicy;
    this.skuListView = skuListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectStoreNovViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root,
    // unattached, and the root's XML layout params are not generated because there is no parent.
    // The caller must add the view to a container.
    return bind(inflater.inflate(LayoutIds.direct_store_nov_view, null, false));
  }

  @NonNull
  public static DirectStoreNovViewBinding bind(@NonNull View rootView) {
    // Lookups run in the order below. The first one that returns null breaks out of the labeled
    // block with id still set to that view's id, so only one missing id is reported even when
    // several are absent.
    int id;
    missingId: {
      id = ViewIds2.benefitNov1;
      // Each cast assumes the view with that id has the declared class; a different class makes
      // the cast throw ClassCastException rather than the missing-view error.
      RobotoW700TextView benefitNov1 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitNov1 == null) {
        break missingId;
      }

      id = ViewIds2.benefitNov2;
      RobotoW700TextView benefitNov2 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitNov2 == null) {
        break missingId;
      }

      id = ViewIds2.benefitNov3;
      RobotoW700TextView benefitNov3 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitNov3 == null) {
        break missingId;
      }

      id = ViewIds2.benefitNov4;
      RobotoW700TextView benefitNov4 = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitNov4 == null) {
        break missingId;
      }

      id = ViewIds2.benefitSliderPager;
      LoopingViewPager benefitSliderPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (benefitSliderPager == null) {
        break missingId;
      }

      id = ViewIds2.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.freeTrialOffer;
      RobotoW500TextView freeTrialOffer = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialOffer == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // Delegates the section's own child lookups to its binding; if that call throws, the lookups
      // for rootDSView, skuListView and tabBenefits never run.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.rootDSView;
      // rootDSView and tabBenefits (below) must be present for bind to succeed, but they are not
      // passed to the constructor and have no fields.
      ConstraintLayout rootDSView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootDSView == null) {
        break missingId;
      }

      id = ViewIds2.skuListView;
      RecyclerView skuListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skuListView == null) {
        break missingId;
      }

      id = ViewIds2.tabBenefits;
      ConstraintLayout tabBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabBenefits == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of the wrong class fails
      // with ClassCastException, not the missing-view message.
      return new DirectStoreNovViewBinding((NestedScrollView) rootView, benefitNov1, benefitNov2,
          benefitNov3, benefitNov4, benefitSliderPager, blurView, closeButton, freeTrialOffer,
          binding_layoutTermPolicy, skuListView);
    }
    // Example: with benefitNov1 to benefitNov3 found and benefitNov4 absent, id holds
    // ViewIds2.benefitNov4 here and the message ends with that resource's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
