/*
 * Binds the layout_term_policy tree and exposes five children plus the ConstraintLayout root: two
 * RippleViews, two RobotoW700TextViews and one RobotoW400TextView. inflate creates the tree with
 * no parent and passes it to bind. bind finds each of the five by id in a fixed order and stops
 * with a NullPointerException naming the first one absent. Every view that bind checks is also
 * kept as a field.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW400TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class LayoutTermPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although its name ends in TextView, this field is typed as a RippleView, which matches the
   * cast in bind. The same holds for termAndConditionsTextView.
   */
  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final RobotoW700TextView privacyPolicyView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final RobotoW700TextView termAndConditionsView;

  @NonNull
  public final RobotoW400TextView termTextView;

  /**
   * The given references are stored without checks; only bind confirms that they came from the
   * tree.
   */
  public LayoutTermPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView privacyPolicyTextView, @NonNull RobotoW700TextView privacyPolicyView,
      @NonNull RippleView termAndConditionsTextView,
      @NonNull RobotoW700TextView termAndConditionsView, @NonNull RobotoW400TextView termTextView) {
    this.rootView = rootView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.privacyPolicyView = privacyPolicyView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termAndConditionsView = termAndConditionsView;
    this.termTextView = termTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.layout_term_policy, null, false));
  }

  @NonNull
  public static LayoutTermPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked for, so the break leaves the failing id
    // for the message. With termAndConditionsView missing, the first three lookups succeed and
    // that id is reported.
    missingId: {
      id = ViewIds2.privacyPolicyTextView;
      // If a view with this id exists but is not a RippleView, the cast throws ClassCastException
      // instead of the missing-view error.
      RippleView privacyPolicyTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = ViewIds2.privacyPolicyView;
      RobotoW700TextView privacyPolicyView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = ViewIds2.termAndConditionsTextView;
      RippleView termAndConditionsTextView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = ViewIds2.termAndConditionsView;
      RobotoW700TextView termAndConditionsView = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsView == null) {
        break missingId;
      }

      id = ViewIds2.termTextView;
      RobotoW400TextView termTextView = (RobotoW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout is
      // reported only once every child has been found.
      return new LayoutTermPolicyBinding((ConstraintLayout) rootView, privacyPolicyTextView,
          privacyPolicyView, termAndConditionsTextView, termAndConditionsView, termTextView);
    }
    // The id number is mapped to its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
