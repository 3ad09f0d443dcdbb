/*
 * Gives typed access to the views of the third native onboarding layout. inflate turns the layout
 * resource into a detached view tree and hands it to bind. bind walks nine required ids in order,
 * and when all are found it builds the binding from the root and five of the children. The first
 * id that is not found is turned into its resource name and reported through a
 * NullPointerException. getRoot returns the ConstraintLayout root to show.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentOnboardNativeThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  /**
   * Typed LatoW400TextView in this layout, where the first onboarding binding uses
   * LatoW700TextView for the same id. A layout that declares another class here fails inside bind
   * with a ClassCastException.
   */
  @NonNull
  public final LatoW400TextView txtContinueNewFlow;

  /**
   * Assigns the views in parameter order. The three indicator Views can be exchanged without a
   * compile error, so callers must keep the order indicator1, indicator2, indicator3.
   */
  public FragmentOnboardNativeThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameAds, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull View indicator3, @NonNull LatoW400TextView txtContinueNewFlow) {
    this.rootView = rootView;
    this.frameAds = frameAds;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.txtContinueNewFlow = txtContinueNewFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardNativeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so its layout_ attributes are not resolved. Whoever
    // displays getRoot must attach it to a container.
    return bind(inflater.inflate(LayoutIds.fragment_onboard_native_three, null, false));
  }

  @NonNull
  public static FragmentOnboardNativeThreeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the single throw below. At that point id
    // names the view that was missing.
    missingId: {
      id = ViewIds2.frameAds;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = ViewIds2.imgIntro;
      // imgIntro is an AppCompatImageView in this layout. Along with indicator, txtContent and
      // txtSubContent, it must be present, but it is only checked and is not kept on the binding.
      AppCompatImageView imgIntro = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro == null) {
        break missingId;
      }

      id = ViewIds2.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds2.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = ViewIds2.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = ViewIds2.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      LatoW700TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtContinueNewFlow;
      // Each lookup casts to the declared class at assignment, so a type mismatch throws
      // ClassCastException rather than the missing-view NullPointerException.
      LatoW400TextView txtContinueNewFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueNewFlow == null) {
        break missingId;
      }

      id = ViewIds2.txtSubContent;
      LatoW400TextView txtSubContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSubContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentOnboardNativeThreeBinding((ConstraintLayout) rootView, frameAds, indicator1,
          indicator2, indicator3, txtContinueNewFlow);
    }
    // When several views are missing, only the first in lookup order is reported. With indicator2
    // and txtContent both absent, the message names indicator2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
