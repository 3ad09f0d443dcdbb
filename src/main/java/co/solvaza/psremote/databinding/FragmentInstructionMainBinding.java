/*
 * Wraps the inflated instruction-main layout and exposes its three step buttons and three step
 * separators as fields. inflate builds the view tree from LayoutIds.fragment_instruction_main and
 * passes it straight to bind. bind walks a fixed list of nineteen child IDs, stops at the first
 * one that is absent, and builds the object only when every lookup succeeds. Thirteen of the
 * checked views are not kept, so they must still exist in the layout even though callers cannot
 * reach them through this binding.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed as plain View here, unlike the ConstraintLayout roots of the sibling bindings,
 * so bind accepts any root view without a cast.
 */
public final class FragmentInstructionMainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View step1Btn;

  @NonNull
  public final View step1Separator;

  @NonNull
  public final View step2Btn;

  @NonNull
  public final View step2Separator;

  @NonNull
  public final View step3Btn;

  @NonNull
  public final View step3Separator;

  /**
   * Stores the references as given, with no lookup or null check. Only bind guarantees that every
   * argument was actually found, so callers who construct this directly take on that duty.
   */
  public FragmentInstructionMainBinding(@NonNull View rootView, @NonNull View step1Btn,
      @NonNull View step1Separator, @NonNull View step2Btn, @NonNull View step2Separator,
      @NonNull View step3Btn, @NonNull View step3Separator) {
    this.rootView = rootView;
    this.step1Btn = step1Btn;
    this.step1Separator = step1Separator;
    this.step2Btn = step2Btn;
    this.step2Separator = step2Separator;
    this.step3Btn = step3Btn;
    this.step3Separator = step3Separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that bind received; when inflate is used, that view is still detached
    // and the caller must add it to a container.
    return rootView;
  }

  @NonNull
  public static FragmentInstructionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached. The root's
    // XML layout params stay unresolved until the caller adds it to a container.
    return bind(inflater.inflate(LayoutIds.fragment_instruction_main, null, false));
  }

  @NonNull
  public static FragmentInstructionMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when the block is left early, it still names the view
    // that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below. Reaching the return means all nineteen lookups found a view.
    missingId: {
      id = ViewIds2.imgStep1;
      // findChildViewById is generic in its result, so the assignment also casts. A view with this
      // ID but a different class throws ClassCastException instead of taking the missing-view
      // path.
      ImageView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = ViewIds2.imgStep2;
      ImageView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = ViewIds2.imgStep3;
      ImageView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = ViewIds2.scrollInstruction;
      NestedScrollView scrollInstruction = ViewBindings.findChildViewById(rootView, id);
      if (scrollInstruction == null) {
        break missingId;
      }

      id = ViewIds2.step1Body;
      LinearLayout step1Body = ViewBindings.findChildViewById(rootView, id);
      if (step1Body == null) {
        break missingId;
      }

      id = ViewIds2.step1Btn;
      View step1Btn = ViewBindings.findChildViewById(rootView, id);
      if (step1Btn == null) {
        break missingId;
      }

      id = ViewIds2.step1Separator;
      View step1Separator = ViewBindings.findChildViewById(rootView, id);
      if (step1Separator == null) {
        break missingId;
      }

      id = ViewIds2.step1Title;
      TextView step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = ViewIds2.step2Body;
      LinearLayout step2Body = ViewBindings.findChildViewById(rootView, id);
      if (step2Body == null) {
        break missingId;
      }

      id = ViewIds2.step2Btn;
      View step2Btn = ViewBindings.findChildViewById(rootView, id);
      if (step2Btn == null) {
        break missingId;
      }

      id = ViewIds2.step2Separator;
      View step2Separator = ViewBindings.findChildViewById(rootView, id);
      if (step2Separator == null) {
        break missingId;
      }

      id = ViewIds2.step2Title;
      TextView step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = ViewIds2.step3Body;
      LinearLayout step3Body = ViewBindings.findChildViewById(rootView, id);
      if (step3Body == null) {
        break missingId;
      }

      id = ViewIds2.step3Btn;
      View step3Btn = ViewBindings.findChildViewById(rootView, id);
      if (step3Btn == null) {
        break missingId;
      }

      id = ViewIds2.step3Separator;
      View step3Separator = ViewBindings.findChildViewById(rootView, id);
      if (step3Separator == null) {
        break missingId;
      }

      id = ViewIds2.step3Title;
      TextView step3Title = ViewBindings.findChildViewById(rootView, id);
      if (step3Title == null) {
        break missingId;
      }

      id = ViewIds2.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds2.viewXmasInstruction;
      AppCompatImageView viewXmasInstruction = ViewBindings.findChildViewById(rootView, id);
      if (viewXmasInstruction == null) {
        break missingId;
      }

      // The six kept views are passed in the constructor's parameter order. All of them share the
      // type View, so swapping two would still compile but mix up the fields.
      return new FragmentInstructionMainBinding(rootView, step1Btn, step1Separator, step2Btn, step2Separator, step3Btn, step3Separator);
    }
    // getResourceName turns the numeric ID into text of the form package:id/entry. For example, a
    // layout without imgStep2 stops at the second check and reports a name ending in id/imgStep2.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that name, not as a null return, so bind
    // never yields a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
