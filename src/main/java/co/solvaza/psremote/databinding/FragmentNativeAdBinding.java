/*
 * Validates the fragment_native_ad layout. It holds a NativeAdView from the Google ads SDK with
 * icon, badge, body, headline, call-to-action and media views, plus a Flow helper and a loading
 * frame. bind runs nine lookups in order and throws on the first absent one. On success it keeps
 * only the ConstraintLayout root, so anything that fills the ad has to reach its child views
 * through that root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentNativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentNativeAdBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_native_ad, null, false));
  }

  @NonNull
  public static FragmentNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs here mix snake_case names such as ad_app_icon with camelCase names such as
      // adCallToAction. Each must match the layout's ID exactly, or the lookup returns null and
      // bind throws.
      id = ViewIds2.ad_app_icon;
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = ViewIds2.ad_badge;
      AppCompatImageView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = ViewIds2.ad_body;
      RobotoW400TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = ViewIds2.adCallToAction;
      RobotoW700TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = ViewIds2.ad_headline;
      RobotoW700TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = ViewIds2.ad_media;
      // MediaView and NativeAdView come from the ads SDK. A plain view with these IDs fails the
      // implicit cast instead of the null check.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ViewIds2.flow;
      // Flow is a ConstraintLayout helper rather than a visible widget, yet it is required like
      // the others.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ViewIds2.frameLoading;
      FrameLayout frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      // Checked last, so if both this view and an earlier one are missing, the earlier one is
      // reported.
      id = ViewIds2.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      return new FragmentNativeAdBinding((ConstraintLayout) rootView);
    }
    // Resolves the failing ID to its resource name, for example a name ending in id/ad_media when
    // the media view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
