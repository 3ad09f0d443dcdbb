/*
 * Binds the fragment_three_onboard layout. bind requires img, indicatorGroup, txtContent and
 * txtNext, but keeps only indicatorGroup and txtNext alongside the ConstraintLayout root. inflate
 * creates the tree without a parent and binds it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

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

public final class FragmentThreeOnboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularIndicatorGroup indicatorGroup;

  @NonNull
  public final RobotoW500TextView txtNext;

  /**
   * Stores the two views as given; no lookup or check happens here.
   */
  public FragmentThreeOnboardBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentThreeOnboardBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view, in the order img, indicatorGroup, txtContent, txtNext, breaks out
    // with id naming it.
    missingId: {
      // Required for bind to succeed, but not stored.
      id = ViewIds.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.indicatorGroup;
      // Must be the project's CircularIndicatorGroup class, otherwise the cast throws
      // ClassCastException.
      CircularIndicatorGroup indicatorGroup = (CircularIndicatorGroup) ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = ViewIds.txtContent;
      // Required as a LatoW700TextView and then dropped.
      LatoW700TextView txtContent = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds.txtNext;
      RobotoW500TextView txtNext = (RobotoW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentThreeOnboardBinding((ConstraintLayout) rootView, indicatorGroup, txtNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentThreeOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return bind(inflater.inflate(LayoutIds.fragment_three_onboard, null, false));
  }
}
