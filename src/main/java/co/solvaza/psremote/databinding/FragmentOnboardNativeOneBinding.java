/*
 * Keeps direct references to the views of the first native onboarding layout, so callers do not
 * repeat findViewById lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up nine children by id in a fixed order, and only when all of them
 * are found does it call the constructor. A failed lookup leaves its id in a shared local, and
 * bind then throws a NullPointerException that names that id.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentOnboardNativeOneBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every other field is a descendant of this view that bind found by id.
   */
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

  @NonNull
  public final LatoW700TextView txtContinueNewFlow;

  /**
   * Stores the references without checking them, because NonNull annotations are not enforced at
   * runtime. The three indicator parameters share the type View, so swapping their order still
   * compiles but binds the wrong dots.
   */
  public FragmentOnboardNativeOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameAds, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull View indicator3, @NonNull LatoW700TextView txtContinueNewFlow) {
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
  public static FragmentOnboardNativeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is attached nowhere and the root's
    // layout_ attributes are not applied against a parent. The caller must add getRoot to a
    // container itself.
    return bind(inflater.inflate(LayoutIds.fragment_onboard_native_one, null, false));
  }

  @NonNull
  public static FragmentOnboardNativeOneBinding bind(@NonNull View rootView) {
    // Each step writes its id here before it searches, so after a break this still holds the id
    // that failed.
    int id;
    missingId: {
      id = ViewIds2.frameAds;
      // The generic result is cast to the variable's type at this assignment. A view with this id
      // but of another class throws ClassCastException instead of taking the missing-view path.
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = ViewIds2.imgIntro;
      // Here imgIntro must be a LottieAnimationView. It, indicator, txtContent and txtSubContent
      // must exist for bind to succeed, but none of them is stored on the binding.
      LottieAnimationView imgIntro = ViewBindings.findChildViewById(rootView, id);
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
      LatoW700TextView txtContinueNewFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueNewFlow == null) {
        break missingId;
      }

      id = ViewIds2.txtSubContent;
      LatoW400TextView txtSubContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSubContent == null) {
        break missingId;
      }

      return new FragmentOnboardNativeOneBinding((ConstraintLayout) rootView, frameAds, indicator1,
          indicator2, indicator3, txtContinueNewFlow);
    }
    // Resolves the failing id to its full resource name. For example, if frameAds is found but
    // imgIntro is not, the message ends with the imgIntro entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
