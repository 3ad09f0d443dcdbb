/*
 * Wraps the fragment_instruction_skip_completed layout after confirming it contains a bottom and a
 * center guideline plus the device-name and instruction-content text views. bind performs those
 * four lookups in order and stops at the first absent ID; inflate only supplies a freshly inflated
 * tree. Only the ConstraintLayout root is retained.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.customview.RobotoW500TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentInstructionSkipCompletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentInstructionSkipCompletedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionSkipCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_instruction_skip_completed, null, false));
  }

  @NonNull
  public static FragmentInstructionSkipCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are checked like any other view, so a layout that drops guidelineBottom fails
      // here even though the binding keeps no reference to it.
      id = ViewIds2.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ViewIds2.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // This view uses the same RobotoW500TextView class as the content view below, so both must
      // be declared with that class in the layout or the implicit cast throws.
      id = ViewIds2.txtDeviceName;
      RobotoW500TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = ViewIds2.txtInstructionContent;
      RobotoW500TextView txtInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructionContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four children are found.
      return new FragmentInstructionSkipCompletedBinding((ConstraintLayout) rootView);
    }
    // Converts the first missing ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
