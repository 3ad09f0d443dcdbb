/*
 * Binds the fragment_two_onboard layout. bind requires img, indicatorGroup, nativeAdsContainer,
 * txtContent and txtNext, and keeps only indicatorGroup and txtNext with the ConstraintLayout
 * root. inflate builds the tree without a parent and passes it through bind.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.CircularIndicatorGroup;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentTwoOnboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularIndicatorGroup indicatorGroup;

  @NonNull
  public final RobotoW500TextView txtNext;

  /**
   * Stores the two views as given, with no lookup or check.
   */
  public FragmentTwoOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularIndicatorGroup indicatorGroup, @NonNull RobotoW500TextView txtNext) {
    this.rootView = rootView;
    this.indicatorGroup = indicatorGroup;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoOnboardBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view, in the order img, indicatorGroup, nativeAdsContainer, txtContent,
    // txtNext, breaks out with id naming it.
    missingId: {
      // Required for bind to succeed, but not stored.
      id = ViewIds.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.indicatorGroup;
      CircularIndicatorGroup indicatorGroup = (CircularIndicatorGroup) ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // Unlike the three-page onboarding binding, this one also requires a nativeAdsContainer
      // FrameLayout; it is checked but not kept.
      id = ViewIds.nativeAdsContainer;
      FrameLayout nativeAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      id = ViewIds.txtContent;
      LatoW700TextView txtContent = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds.txtNext;
      RobotoW500TextView txtNext = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTwoOnboardBinding((ConstraintLayout) rootView, indicatorGroup, txtNext);
    }
    // Reached only after a break; getResourceName supplies the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTwoOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds the root to a container.
    return bind(inflater.inflate(LayoutIds.fragment_two_onboard, null, false));
  }
}
