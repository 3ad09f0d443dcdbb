/*
 * Checks that the fragment_instruction_skip_1 layout holds its center guideline and three
 * instruction text views, then wraps the root as a ConstraintLayout. None of the four checked
 * children is kept as a field, so callers get only the root from this binding. inflate and bind
 * share the same check-then-wrap path.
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

public final class FragmentInstructionSkip1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentInstructionSkip1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionSkip1Binding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_instruction_skip_1, null, false));
  }

  @NonNull
  public static FragmentInstructionSkip1Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error path can name the first absent view. For
    // example, if the first two lookups succeed and the third fails, the message names
    // txtInstructionNumber.
    int id;
    missingId: {
      id = ViewIds2.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionContent;
      // The Roboto text view classes come from the app's customview package. A view with this ID
      // but another class makes the implicit cast throw ClassCastException.
      RobotoW500TextView txtInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionContent == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the presence checks have passed.
      return new FragmentInstructionSkip1Binding((ConstraintLayout) rootView);
    }
    // Reached only by a break: resolves the failing ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
