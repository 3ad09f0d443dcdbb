/*
 * Binds the layout_r1r2_button_view tree and exposes r1Button and r2Button beside the
 * ConstraintLayout root. bind searches six ids in alphabetical order of their names: four
 * Guidelines and the two buttons. It gives up with a NullPointerException at the first id it
 * cannot find. Only the buttons are stored; the Guidelines are required to be present but are
 * dropped after the check.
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

public final class LayoutR1r2ButtonViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView r1Button;

  @NonNull
  public final ButtonView r2Button;

  /**
   * The arguments are stored directly; nothing here confirms they belong to the same tree, which
   * is why bind is the normal way to build one.
   */
  public LayoutR1r2ButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView r1Button, @NonNull ButtonView r2Button) {
    this.rootView = rootView;
    this.r1Button = r1Button;
    this.r2Button = r2Button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutR1r2ButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.layout_r1r2_button_view, null, false));
  }

  @NonNull
  public static LayoutR1r2ButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each search, a break leaves the id that failed. For example,
    // if r2ButtonView is the only absent view, firstGuide, fourthGuide and r1ButtonView pass
    // first, and the message then names r2ButtonView.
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

      id = ViewIds2.r1ButtonView;
      // A view with this id that is not a ButtonView fails the cast with ClassCastException, not
      // with the missing-view error below.
      ButtonView r1Button = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (r1Button == null) {
        break missingId;
      }

      id = ViewIds2.r2ButtonView;
      ButtonView r2Button = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (r2Button == null) {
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

      // The root is cast to ConstraintLayout only here, after all six children were found.
      return new LayoutR1r2ButtonViewBinding((ConstraintLayout) rootView, r1Button, r2Button);
    }
    // The message uses the resource name so the failing id can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
