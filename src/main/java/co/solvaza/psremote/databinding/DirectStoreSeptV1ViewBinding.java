/*
 * Binds a store screen built on a NestedScrollView root that holds a close button, a header and a
 * video view. inflate creates the layout without a parent, and bind resolves each required child
 * by id, throwing on the first one that is absent.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import co.solvaza.library.views.customs.AppImageView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class DirectStoreSeptV1ViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppImageView closeButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final VideoView videoView;

  public DirectStoreSeptV1ViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppImageView closeButton, @NonNull RelativeLayout headerLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectStoreSeptV1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and the caller must add it to a container.
    return bind(inflater.inflate(LayoutIds.direct_store_sept_v1_view, null, false));
  }

  @NonNull
  public static DirectStoreSeptV1ViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = ViewIds2.closeButton;
      AppImageView closeButton = (AppImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds2.rootDSView;
      // rootDSView is cast to LinearLayout here, unlike the ConstraintLayout cast in the other
      // store bindings. It must exist but gets no field.
      LinearLayout rootDSView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootDSView == null) {
        break missingId;
      }

      id = ViewIds2.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DirectStoreSeptV1ViewBinding((NestedScrollView) rootView, closeButton, headerLayout,
          videoView);
    }
    // Example: if only videoView is absent, id is ViewIds2.videoView and the thrown message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
