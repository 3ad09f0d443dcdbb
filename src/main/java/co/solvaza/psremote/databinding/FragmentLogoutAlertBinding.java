/*
 * Binds the fragment_logout_alert layout and exposes the yes and no controls and a frame for
 * native ads. bind checks five children in a fixed order: the yes button, the ad frame, the
 * content text, the no button and the title text. The title and content use Lato classes and are
 * not kept. The first null stops the checks and raises a NullPointerException naming that view;
 * otherwise the three kept views and the ConstraintLayout root form the binding.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentLogoutAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Yes and no are both RobotoW700TextView, so a layout that declares either as another class
   * fails the implicit cast in bind.
   */
  @NonNull
  public final RobotoW700TextView btnYes;

  /**
   * Container meant to hold native ad content. Only the frame itself is checked by bind, not
   * anything placed inside it.
   */
  @NonNull
  public final FrameLayout nativeAdsContainer;

  @NonNull
  public final RobotoW700TextView txtNo;

  public FragmentLogoutAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW700TextView btnYes, @NonNull FrameLayout nativeAdsContainer,
      @NonNull RobotoW700TextView txtNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.nativeAdsContainer = nativeAdsContainer;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_logout_alert, null, false));
  }

  @NonNull
  public static FragmentLogoutAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.btnYes;
      RobotoW700TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds2.nativeAdsContainer;
      FrameLayout nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      // The Lato text views for content and title are required to exist but are dropped after the
      // check.
      id = ViewIds2.txtContent;
      LatoW400TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtNo;
      RobotoW700TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      LatoW700TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments go in constructor order. btnYes and txtNo share a type, so swapping them would
      // compile yet wire the yes field to the no view.
      return new FragmentLogoutAlertBinding((ConstraintLayout) rootView, btnYes, nativeAdsContainer, txtNo);
    }
    // Reached only through a break; id names the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
