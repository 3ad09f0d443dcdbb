/*
 * Binds the fragment_store_in_setting layout, whose root is a NestedScrollView. bind looks up six
 * children by id and throws on the first missing one. It keeps five of them: endSkuView, the
 * listView RecyclerView and three AppCompatTextViews. subscriptionTitleTextView must exist but is
 * not stored. inflate creates the tree without a parent and binds it.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentStoreInSettingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class at this id.
   */
  @NonNull
  public final View endSkuView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView privacyTextView;

  @NonNull
  public final AppCompatTextView termConditionTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  /**
   * Three AppCompatTextView parameters come in a row; swapping those arguments compiles but binds
   * the wrong text views.
   */
  public FragmentStoreInSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull View endSkuView, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView privacyTextView,
      @NonNull AppCompatTextView termConditionTextView, @NonNull AppCompatTextView termTextView) {
    this.rootView = rootView;
    this.endSkuView = endSkuView;
    this.listView = listView;
    this.privacyTextView = privacyTextView;
    this.termConditionTextView = termConditionTextView;
    this.termTextView = termTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreInSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here to the throw. With endSkuView and listView found but
    // privacyTextView missing, id is ViewIds.privacyTextView at the break.
    missingId: {
      id = ViewIds.endSkuView;
      View endSkuView = ViewBindings.findChildViewById(rootView, id);
      if (endSkuView == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.privacyTextView;
      AppCompatTextView privacyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      // Checked for presence only; the binding keeps no field for it.
      id = ViewIds.subscriptionTitleTextView;
      AppCompatTextView subscriptionTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.termConditionTextView;
      AppCompatTextView termConditionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termConditionTextView == null) {
        break missingId;
      }

      id = ViewIds.termTextView;
      AppCompatTextView termTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast; any other root type throws
      // ClassCastException.
      return new FragmentStoreInSettingBinding((NestedScrollView) rootView, endSkuView, listView,
          privacyTextView, termConditionTextView, termTextView);
    }
    // Reached only after a break; getResourceName builds the message from the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentStoreInSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the scroll view is unattached until added.
    return bind(inflater.inflate(LayoutIds.fragment_store_in_setting, null, false));
  }
}
