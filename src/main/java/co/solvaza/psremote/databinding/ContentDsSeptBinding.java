/*
 * Binds an already-inflated view tree to typed fields. bind looks up each required child by id in
 * a fixed order and wraps the nested term section in its own binding. It then builds the holder,
 * or throws naming the first id it could not find. The root is kept as a plain View, so a root of
 * any class is accepted.
 */
package co.solvaza.psremote.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.psremote.customview.RobotoW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;

public final class ContentDsSeptBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView benefitListView;

  /**
   * term & policy
   */
  @NonNull
  public final LayoutTermPolicyBinding layoutTermPolicy;

  @NonNull
  public final RecyclerView skuListView;

  public ContentDsSeptBinding(@NonNull View rootView, @NonNull RecyclerView benefitListView,
      @NonNull LayoutTermPolicyBinding layoutTermPolicy, @NonNull RecyclerView skuListView) {
    this.rootView = rootView;
    this.benefitListView = benefitListView;
    this.layoutTermPolicy = layoutTermPolicy;
    this.skuListView = skuListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsSeptBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed. The code after the block turns that id into the error message.
    int id;
    missingId: {
      id = ViewIds2.benefitListView;
      RecyclerView benefitListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (benefitListView == null) {
        break missingId;
      }

      id = ViewIds2.layoutContentDs;
      // layoutContentDs must be present for bind to succeed, but the constructor does not take it,
      // so there is no field for it.
      LinearLayout layoutContentDs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContentDs == null) {
        break missingId;
      }

      id = ViewIds2.layoutTermPolicy;
      View layoutTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermPolicy == null) {
        break missingId;
      }
      // Binding the nested section here runs its own required lookups before skuListView and
      // txtTitle are looked up.
      LayoutTermPolicyBinding binding_layoutTermPolicy = LayoutTermPolicyBinding.bind(layoutTermPolicy);

      id = ViewIds2.skuListView;
      RecyclerView skuListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skuListView == null) {
        break missingId;
      }

      id = ViewIds2.txtTitle;
      RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ContentDsSeptBinding(rootView, benefitListView, binding_layoutTermPolicy,
          skuListView);
    }
    // Example: if benefitListView is found but layoutContentDs is not, id still equals
    // ViewIds2.layoutContentDs here, so getResourceName yields that id's package:type/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
