/*
 * Binds the fragment_psn_login_inapp layout. inflate builds the view tree without a parent, and
 * bind checks by id that five children exist before wrapping the ConstraintLayout root.
 * btnCreateAccount, imgBack and webView are kept as fields; topBar and txtTitle must exist but are
 * not stored.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;

public final class FragmentPsnLoginInappBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final WebView webView;

  public FragmentPsnLoginInappBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateAccount, @NonNull AppCompatImageView imgBack,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.imgBack = imgBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPsnLoginInappBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to that view, so the first missing
    // view in check order is the one named.
    missingId: {
      id = ViewIds.btnCreateAccount;
      Button btnCreateAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = ViewIds.imgBack;
      // The cast also requires the found view to be an AppCompatImageView; any other class at this
      // id fails with ClassCastException.
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = ViewIds.topBar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      // Needs the project's RobotoW700TextView class, not just any TextView; it is checked and
      // then dropped.
      RobotoW700TextView txtTitle = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPsnLoginInappBinding((ConstraintLayout) rootView, btnCreateAccount,
          imgBack, webView);
    }
    // Reached only after a break; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPsnLoginInappBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached until the caller adds it.
    return bind(inflater.inflate(LayoutIds.fragment_psn_login_inapp, null, false));
  }
}
