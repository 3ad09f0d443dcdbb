/*
 * Maps a layout rooted at a NestedScrollView to typed fields, either by inflating that layout or
 * by binding a view that is already inflated. bind checks fourteen IDs in a fixed order and throws
 * for the first one missing. It keeps the benefit slider, its indicator row, the close button, the
 * SKU list and the three term and policy texts. The benefits row, term-policy container,
 * rootDSView, premium title and two RippleView wrappers are required but not kept.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.views.customs.AppImageView;
import co.solvaza.psremote.customview.PlayW700TextView;
import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.andexert.library.RippleView;
import com.asksira.loopingviewpager.LoopingViewPager;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ActivityDirectStoreV4Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LoopingViewPager benefitSliderPager;

  @NonNull
  public final AppImageView closeButton;

  /**
   * A plain LinearLayout beside the slider; this class does not add views to it.
   */
  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final RobotoW700TextView privacyPolicyView;

  @NonNull
  public final RecyclerView skuListView;

  @NonNull
  public final RobotoW700TextView termAndConditionsView;

  @NonNull
  public final RobotoW400TextView termTextView;

  public ActivityDirectStoreV4Binding(@NonNull NestedScrollView rootView,
      @NonNull LoopingViewPager benefitSliderPager, @NonNull AppImageView closeButton,
      @NonNull LinearLayout indicators, @NonNull RobotoW700TextView privacyPolicyView,
      @NonNull RecyclerView skuListView, @NonNull RobotoW700TextView termAndConditionsView,
      @NonNull RobotoW400TextView termTextView) {
    this.rootView = rootView;
    this.benefitSliderPager = benefitSliderPager;
    this.closeButton = closeButton;
    this.indicators = indicators;
    this.privacyPolicyView = privacyPolicyView;
    this.skuListView = skuListView;
    this.termAndConditionsView = termAndConditionsView;
    this.termTextView = termTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places getRoot() itself.
    return bind(inflater.inflate(LayoutIds.activity_direct_store_v4, null, false));
  }

  @NonNull
  public static ActivityDirectStoreV4Binding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its ID.
    int id;
    // Any break skips the return and reaches the error with id holding the ID that failed.
    missingId: {
      id = ViewIds2.benefitSliderPager;
      LoopingViewPager benefitSliderPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (benefitSliderPager == null) {
        break missingId;
      }

      id = ViewIds2.benefits;
      LinearLayout benefits = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.indicators;
      LinearLayout indicators = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      // Here layoutTermPolicy is a bare ConstraintLayout checked for presence and dropped, not
      // wrapped in a nested binding.
      ConstraintLayout layoutTermPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyTextView;
      // privacyPolicyTextView is a RippleView wrapper that is only checked; the text stored as a
      // field comes from the separate ID privacyPolicyView.
      RippleView privacyPolicyTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyView;
      RobotoW700TextView privacyPolicyView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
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

      id = ViewIds2.termAndConditionsTextView;
      // Same pattern as privacy: the RippleView wrapper is checked and dropped, and the stored
      // text is termAndConditionsView.
      RippleView termAndConditionsTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds2.termAndConditionsView;
      RobotoW700TextView termAndConditionsView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsView == null) {
        break missingId;
      }

      id = ViewIds2.termTextView;
      RobotoW400TextView termTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      // The premium title is the last required check, so a hierarchy without it fails even when
      // every stored view exists.
      id = ViewIds2.txtPremiumTitle;
      PlayW700TextView txtPremiumTitle = (PlayW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumTitle == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; any other root type throws ClassCastException.
      return new ActivityDirectStoreV4Binding((NestedScrollView) rootView, benefitSliderPager,
          closeButton, indicators, privacyPolicyView, skuListView, termAndConditionsView,
          termTextView);
    }
    // The message names the failing ID in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
