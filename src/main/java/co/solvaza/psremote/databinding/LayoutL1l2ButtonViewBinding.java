/*
 * Binds the layout_l1l2_button_view tree and exposes its two ButtonViews, l1Button and l2Button,
 * together with the ConstraintLayout root. bind checks six child ids, the two buttons and four
 * Guidelines, in alphabetical order of their names. It throws a NullPointerException naming the
 * first absent id. The Guidelines must be present but are not kept in the binding.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.ui.touchcontrols.ButtonView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class LayoutL1l2ButtonViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView l1Button;

  @NonNull
  public final ButtonView l2Button;

  /**
   * The fields are assigned as passed, with no validation; bind is where their presence is
   * ensured.
   */
  public LayoutL1l2ButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView l1Button, @NonNull ButtonView l2Button) {
    this.rootView = rootView;
    this.l1Button = l1Button;
    this.l2Button = l2Button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutL1l2ButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.layout_l1l2_button_view, null, false));
  }

  @NonNull
  public static LayoutL1l2ButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of the block leaves it on the first
    // missing view. If firstGuide and l2ButtonView are both absent, only firstGuide is reported,
    // because it is checked first.
    missingId: {
      id = ViewIds2.firstGuide;
      Guideline firstGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuide == null) {
        break missingId;
      }

      id = ViewIds2.fourthGuide;
      Guideline fourthGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (fourthGuide == null) {
        break missingId;
      }

      id = ViewIds2.l1ButtonView;
      ButtonView l1Button = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (l1Button == null) {
        break missingId;
      }

      id = ViewIds2.l2ButtonView;
      ButtonView l2Button = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (l2Button == null) {
        break missingId;
      }

      id = ViewIds2.secondGuide;
      Guideline secondGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuide == null) {
        break missingId;
      }

      id = ViewIds2.thirdGuide;
      Guideline thirdGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (thirdGuide == null) {
        break missingId;
      }

      // The root cast waits until all six lookups pass, so a wrong root type shows up as a
      // ClassCastException only at that point.
      return new LayoutL1l2ButtonViewBinding((ConstraintLayout) rootView, l1Button, l2Button);
    }
    // Converting the id to its resource name makes the message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
