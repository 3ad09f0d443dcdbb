/*
 * Confirms that the fragment_instruction_skip_3 layout has its center guideline and its number,
 * content and sub-content text views, then wraps the root. The check runs in bind, which inflate
 * calls directly. The four children are not kept, so getRoot is the only way into the layout
 * through this binding.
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

public final class FragmentInstructionSkip3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentInstructionSkip3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionSkip3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater returns the layout's root
    // unattached, and bind then inspects that root.
    return bind(inflater.inflate(LayoutIds.fragment_instruction_skip_3, null, false));
  }

  @NonNull
  public static FragmentInstructionSkip3Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, skipping the constructor and
    // landing on the throw below.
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

      // Only a ConstraintLayout root passes this cast; any other root class throws
      // ClassCastException once all four checks succeed.
      return new FragmentInstructionSkip3Binding((ConstraintLayout) rootView);
    }
    // id still holds the ID of the lookup that returned null, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
