/*
 * Verifies the fragment_instruction_skip_2 layout and wraps its ConstraintLayout root, following
 * the same inflate-then-bind path as the other skip bindings. Unlike the first skip screen, it
 * also requires txtInstructionDisclaimer, looked up between the content and number views. The five
 * children are looked up in a fixed order and dropped afterwards, so the binding exposes only the
 * root.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW500TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentInstructionSkip2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentInstructionSkip2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionSkip2Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_instruction_skip_2, null, false));
  }

  @NonNull
  public static FragmentInstructionSkip2Binding bind(@NonNull View rootView) {
    // Set just before each lookup so that a missing view, say txtInstructionDisclaimer, is the one
    // named in the thrown message.
    int id;
    missingId: {
      id = ViewIds2.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionContent;
      RobotoW500TextView txtInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionContent == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionDisclaimer;
      // Typed as RobotoW400TextView, the same class as txtInstructionSubContent below. The
      // implicit cast fails with ClassCastException if the layout uses another view class for this
      // ID.
      RobotoW400TextView txtInstructionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionDisclaimer == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionNumber;
      RobotoW700TextView txtInstructionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionNumber == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionSubContent;
      RobotoW400TextView txtInstructionSubContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionSubContent == null) {
        break missingId;
      }

      // Only a ConstraintLayout root survives this cast. Reaching this line means all five
      // required children were found.
      return new FragmentInstructionSkip2Binding((ConstraintLayout) rootView);
    }
    // Reached only through a break. It resolves the failing ID to its name and throws, so bind
    // never returns a binding that skipped a check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
