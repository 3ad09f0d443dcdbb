/*
 * Binds the layout_face_button_view tree and exposes its four face ButtonViews as fields,
 * alongside the ConstraintLayout root. inflate creates the tree without a parent and passes it to
 * bind. bind looks up twelve child ids, four buttons and eight Guidelines, in alphabetical order
 * of their names, and stops at the first one that is absent. The Guidelines must exist for bind to
 * succeed but are not kept, so callers reach only the buttons and the root.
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

public final class LayoutFaceButtonViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonView boxButton;

  @NonNull
  public final ButtonView crossButton;

  @NonNull
  public final ButtonView moonButton;

  @NonNull
  public final ButtonView pyramidButton;

  /**
   * The constructor stores its arguments as given, without checks; bind is the path that ensures
   * every field refers to a view found in the tree.
   */
  public LayoutFaceButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView boxButton, @NonNull ButtonView crossButton, @NonNull ButtonView moonButton,
      @NonNull ButtonView pyramidButton) {
    this.rootView = rootView;
    this.boxButton = boxButton;
    this.crossButton = crossButton;
    this.moonButton = moonButton;
    this.pyramidButton = pyramidButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.layout_face_button_view, null, false));
  }

  @NonNull
  public static LayoutFaceButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the id it is about to search into id, so breaking out of this labelled
    // block leaves id on the view that was not found. For example, with moonButtonView and
    // thirdGuide both absent, the checks stop at moonButtonView and only that name is reported.
    missingId: {
      id = ViewIds2.boxButtonView;
      // A view that carries this id but has another class fails this cast with ClassCastException
      // instead of reaching the missing-view message.
      ButtonView boxButton = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = ViewIds2.crossButtonView;
      ButtonView crossButton = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = ViewIds2.eightGuide;
      Guideline eightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (eightGuide == null) {
        break missingId;
      }

      id = ViewIds2.fifthGuide;
      Guideline fifthGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (fifthGuide == null) {
        break missingId;
      }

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

      id = ViewIds2.moonButtonView;
      ButtonView moonButton = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (moonButton == null) {
        break missingId;
      }

      id = ViewIds2.pyramidButtonView;
      ButtonView pyramidButton = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (pyramidButton == null) {
        break missingId;
      }

      id = ViewIds2.secondGuide;
      Guideline secondGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuide == null) {
        break missingId;
      }

      id = ViewIds2.seventhGuide;
      Guideline seventhGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (seventhGuide == null) {
        break missingId;
      }

      id = ViewIds2.sixthGuide;
      Guideline sixthGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (sixthGuide == null) {
        break missingId;
      }

      id = ViewIds2.thirdGuide;
      Guideline thirdGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (thirdGuide == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of the wrong type
      // surfaces here as a ClassCastException.
      return new LayoutFaceButtonViewBinding((ConstraintLayout) rootView, boxButton, crossButton,
          moonButton, pyramidButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
