/*
 * Binds the views of a plain onboarding layout that has an animation, an indicator group, content
 * text and a next button. inflate builds a detached tree and bind checks four ids in order,
 * keeping two of them plus the ConstraintLayout root. Any missing id ends in a
 * NullPointerException carrying its resource name.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.CircularIndicatorGroup;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentOneOnboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularIndicatorGroup indicatorGroup;

  @NonNull
  public final RobotoW500TextView txtNext;

  public FragmentOneOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularIndicatorGroup indicatorGroup, @NonNull RobotoW500TextView txtNext) {
    this.rootView = rootView;
    this.indicatorGroup = indicatorGroup;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot and the root's layout_ attributes
    // are not applied.
    return bind(inflater.inflate(LayoutIds.fragment_one_onboard, null, false));
  }

  @NonNull
  public static FragmentOneOnboardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the labeled block can name the one
    // that failed.
    int id;
    missingId: {
      id = ViewIds2.anim;
      // anim and txtContent must exist for bind to succeed, but only indicatorGroup and txtNext
      // are stored on the binding.
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = ViewIds2.indicatorGroup;
      CircularIndicatorGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      LatoW700TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtNext;
      // The cast at assignment means a txtNext view that is not a RobotoW500TextView throws
      // ClassCastException, not the missing-view error.
      RobotoW500TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      return new FragmentOneOnboardBinding((ConstraintLayout) rootView, indicatorGroup, txtNext);
    }
    // Only the first missing id in lookup order is reported. If anim is absent, the message names
    // anim even when others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
