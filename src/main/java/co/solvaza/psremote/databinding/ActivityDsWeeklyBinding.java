/*
 * Binds the weekly offer screen's layout to an object exposing the start button, the close and
 * policy ripple views, and the description text. inflate creates the tree unattached and forwards
 * its root to bind. bind requires twelve ids in a fixed order and throws a NullPointerException
 * naming the first one absent. Seven of the twelve (titles, header image, benefit list and plan
 * labels) are checked for presence but not kept.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.PrSansW400TextView;
import co.solvaza.psremote.customview.PrSansW700TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsWeeklyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RobotoW700TextView btnStartPlan;

  /**
   * The close control and both policy links are RippleView instances, not plain text views. Click
   * handling attaches to these wrappers.
   */
  @NonNull
  public final RippleView closeButton;

  @NonNull
  public final RobotoW500TextView dsDescription;

  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  /**
   * Stores the five child views and the root without checking them. Their non-null guarantee comes
   * only from bind.
   */
  public ActivityDsWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW700TextView btnStartPlan, @NonNull RippleView closeButton,
      @NonNull RobotoW500TextView dsDescription, @NonNull RippleView privacyPolicyTextView,
      @NonNull RippleView termAndConditionsTextView) {
    this.rootView = rootView;
    this.btnStartPlan = btnStartPlan;
    this.closeButton = closeButton;
    this.dsDescription = dsDescription;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the caller is responsible for placing getRoot() on
   * screen.
   */
  @NonNull
  public static ActivityDsWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_ds_weekly, null, false));
  }

  @NonNull
  public static ActivityDsWeeklyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds2.btnStartPlan;
      RobotoW700TextView btnStartPlan = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlan == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      RippleView closeButton = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.dsDescription;
      RobotoW500TextView dsDescription = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (dsDescription == null) {
        break missingId;
      }

      // dsSubTitle and dsTitle are required by bind but dropped after the check. The same holds
      // for imgHeader, layoutBenefit, txtBasic, txtCancelAnyTime and txtPremium.
      id = ViewIds2.dsSubTitle;
      PrSansW700TextView dsSubTitle = (PrSansW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (dsSubTitle == null) {
        break missingId;
      }

      id = ViewIds2.dsTitle;
      PrSansW700TextView dsTitle = (PrSansW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (dsTitle == null) {
        break missingId;
      }

      id = ViewIds2.imgHeader;
      AppCompatImageView imgHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = ViewIds2.layoutBenefit;
      LinearLayoutCompat layoutBenefit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyTextView;
      RippleView privacyPolicyTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      // Casting the root before the last four lookups means a root of another type throws
      // ClassCastException before those ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds2.termAndConditionsTextView;
      RippleView termAndConditionsTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds2.txtBasic;
      PrSansW400TextView txtBasic = (PrSansW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBasic == null) {
        break missingId;
      }

      id = ViewIds2.txtCancelAnyTime;
      RobotoW500TextView txtCancelAnyTime = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCancelAnyTime == null) {
        break missingId;
      }

      id = ViewIds2.txtPremium;
      PrSansW400TextView txtPremium = (PrSansW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. Just five of the found views and the cast
      // root are kept.
      return new ActivityDsWeeklyBinding(root, btnStartPlan, closeButton,
          dsDescription, privacyPolicyTextView, termAndConditionsTextView);
    }
    // Turns the failing id into its package:id/entry name so the error names the view to restore.
    // An id the resources do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
