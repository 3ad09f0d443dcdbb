/*
 * Binds a two-choice alert with a ConstraintLayout root. inflate creates it unattached, and bind
 * looks up yes and no controls, both RobotoW700TextView, plus content and title text views of
 * other custom classes. Only the two controls are kept. The first id that cannot be found ends
 * binding with a NullPointerException naming it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class FragmentAlertSameAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnYes is a text view class, not a Button, and the cast in bind requires that class.
   */
  @NonNull
  public final RobotoW700TextView btnYes;

  @NonNull
  public final RobotoW700TextView txtNo;

  public FragmentAlertSameAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoW700TextView btnYes, @NonNull RobotoW700TextView txtNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.txtNo = txtNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertSameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.fragment_alert_same_account, null, false));
  }

  @NonNull
  public static FragmentAlertSameAccountBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the error path can report which lookup broke the labeled block.
    int id;
    missingId: {
      id = ViewIds2.btnYes;
      RobotoW700TextView btnYes = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ViewIds2.txtContent;
      // The content and title casts expect different custom classes; a view of another class under
      // either id throws ClassCastException here rather than the missing-view error.
      LatoW400TextView txtContent = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = ViewIds2.txtNo;
      RobotoW700TextView txtNo = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      LatoW700TextView txtTitle = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentAlertSameAccountBinding((ConstraintLayout) rootView, btnYes, txtNo);
    }
    // Example: if txtNo alone is absent, id is ViewIds2.txtNo and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
