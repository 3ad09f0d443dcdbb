/*
 * Binds the views of a play-interrupt layout that shows a title, content text, reconnect and quit
 * actions, and a container for a native ad. inflate creates a detached tree and bind checks five
 * ids in a fixed order. When all five exist it keeps four of them with the ConstraintLayout root.
 * The first missing id is reported by name through a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentPlayInterruptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name, this is a RobotoW700TextView, so the layout must declare that class under
   * this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final RobotoW700TextView btnReconnect;

  /**
   * A FrameLayout that the screen's code fills at runtime; the binding only hands out the
   * reference.
   */
  @NonNull
  public final FrameLayout nativeAdsContainer;

  @NonNull
  public final LatoW400TextView txtContent;

  @NonNull
  public final RobotoW700TextView txtQuit;

  public FragmentPlayInterruptBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW700TextView btnReconnect, @NonNull FrameLayout nativeAdsContainer,
      @NonNull LatoW400TextView txtContent, @NonNull RobotoW700TextView txtQuit) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.nativeAdsContainer = nativeAdsContainer;
    this.txtContent = txtContent;
    this.txtQuit = txtQuit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root's layout_ attributes unapplied, and the caller must
    // attach getRoot.
    return bind(inflater.inflate(LayoutIds.fragment_play_interrupt, null, false));
  }

  @NonNull
  public static FragmentPlayInterruptBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is still set when a break leaves the block.
    int id;
    missingId: {
      id = ViewIds2.btnReconnect;
      RobotoW700TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = ViewIds2.nativeAdsContainer;
      FrameLayout nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      LatoW400TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtQuit;
      RobotoW700TextView txtQuit = ViewBindings.findChildViewById(rootView, id);
      if (txtQuit == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      // txtTitle is the fifth required view. A layout without it fails bind even though the
      // binding has no field for it.
      LatoW700TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new FragmentPlayInterruptBinding((ConstraintLayout) rootView, btnReconnect,
          nativeAdsContainer, txtContent, txtQuit);
    }
    // Reports only the first missing view. With both txtQuit and txtTitle absent, the message
    // names txtQuit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
