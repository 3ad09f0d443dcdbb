/*
 * Resolves the views of the activity_splash layout into typed fields: inflate builds the tree
 * unattached and bind finds four required children in order, stopping at the first one missing and
 * throwing with its resource name. No contentLayout alias exists; the root appears only as
 * rootView.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout here, so the view under ViewIds2.bannerAdsContainer in this layout must be of
   * that class, even though other bindings cast the same ID to FrameLayout.
   */
  @NonNull
  public final LinearLayout bannerAdsContainer;

  @NonNull
  public final RobotoW500TextView txtGetStart;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerAdsContainer, @NonNull RobotoW500TextView txtGetStart,
      @NonNull FrameLayout videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerAdsContainer = bannerAdsContainer;
    this.txtGetStart = txtGetStart;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.bannerAdsContainer;
      LinearLayout bannerAdsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsContainer == null) {
        break missingId;
      }

      id = ViewIds2.txtGetStart;
      RobotoW500TextView txtGetStart =
          (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGetStart == null) {
        break missingId;
      }

      id = ViewIds2.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = ViewIds2.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bannerAdsContainer,
          txtGetStart, videoContainer, videoView);
    }
    // id holds the ID of the lookup that broke out, for example ViewIds2.videoContainer if the
    // first two views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
