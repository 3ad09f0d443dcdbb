/*
 * Binds the view_item_ds_toggle tree and keeps only its ConstraintLayout root. bind requires
 * eleven children to exist under the root, checked in a fixed order: six text views, two
 * constraint Groups, a Guideline, an AppCompatImageView and a nested ConstraintLayout under
 * root_item_view. The first one absent ends bind with a NullPointerException that carries its
 * resource name. Once all pass, the root is cast and wrapped. Callers needing a child must find it
 * again from getRoot().
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ViewItemDsToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewItemDsToggleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent returns a detached tree for the caller to attach.
    return bind(inflater.inflate(LayoutIds.view_item_ds_toggle, null, false));
  }

  @NonNull
  public static ViewItemDsToggleBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records its id, so a break out of this block leaves the absent view's id for
    // the message. For example, with groupTrial missing, descriptionTextView and groupNonTrial
    // pass, and groupTrial is reported without the later ids being checked.
    missingId: {
      id = ViewIds2.descriptionTextView;
      RobotoW400TextView descriptionTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds2.groupNonTrial;
      Group groupNonTrial = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNonTrial == null) {
        break missingId;
      }

      id = ViewIds2.groupTrial;
      Group groupTrial = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTrial == null) {
        break missingId;
      }

      id = ViewIds2.guideCenter;
      Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = ViewIds2.layoutBestOffer;
      AppCompatImageView layoutBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBestOffer == null) {
        break missingId;
      }

      id = ViewIds2.priceDuration;
      RobotoW400TextView priceDuration = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDuration == null) {
        break missingId;
      }

      id = ViewIds2.priceTextView;
      RobotoW700TextView priceTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds2.root_item_view;
      // root_item_view is searched for beneath rootView, so it refers to a nested ConstraintLayout
      // and not to the root itself. The cast fails with ClassCastException if that view has
      // another type.
      ConstraintLayout rootItemView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootItemView == null) {
        break missingId;
      }

      id = ViewIds2.skuNameTextView;
      RobotoW700TextView skuNameTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuNameTextView == null) {
        break missingId;
      }

      id = ViewIds2.skuTrialTextView;
      RobotoW700TextView skuTrialTextView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTrialTextView == null) {
        break missingId;
      }

      id = ViewIds2.thenPriceTextView;
      RobotoW400TextView thenPriceTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (thenPriceTextView == null) {
        break missingId;
      }

      // The outer root is cast only after all eleven lookups succeed.
      return new ViewItemDsToggleBinding((ConstraintLayout) rootView);
    }
    // The failing id is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
