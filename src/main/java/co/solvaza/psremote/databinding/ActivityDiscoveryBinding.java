/*
 * Maps a layout rooted at a ConstraintLayout to a banner container, a ComposeView, a status view
 * and the root itself. bind looks up the three children by ID and throws with the resource name of
 * the first one missing; the root needs no lookup.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ActivityDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdsContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * The same object as rootView: both fields hold the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View statusView;

  public ActivityDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdsContainer, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout rootContainer, @NonNull View statusView) {
    this.rootView = rootView;
    this.bannerAdsContainer = bannerAdsContainer;
    this.composeView = composeView;
    this.rootContainer = rootContainer;
    this.statusView = statusView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places getRoot() itself.
    return bind(inflater.inflate(LayoutIds.activity_discovery, null, false));
  }

  @NonNull
  public static ActivityDiscoveryBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its ID.
    int id;
    missingId: {
      id = ViewIds2.bannerAdsContainer;
      FrameLayout bannerAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsContainer == null) {
        break missingId;
      }

      id = ViewIds2.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root serves as rootContainer without a lookup, so this step cannot fail; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds2.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both rootView and rootContainer.
      return new ActivityDiscoveryBinding(rootContainer, bannerAdsContainer,
          composeView, rootContainer, statusView);
    }
    // The message names the missing ID in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
