/*
 * Binds the loading layout, whose root is a ConstraintLayout, and exposes its title text view.
 * bind requires both the title and a progress bar. Only the title is kept, so callers can change
 * the loading text but cannot reach the progress bar through this binding. inflate creates the
 * layout unattached and binds it.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds;
import unnamed.LayoutIds2;

public final class LoadingViewBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView loadingTitleTextView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LoadingViewBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatTextView loadingTitleTextView) {
        this.rootLayout = constraintLayout;
        this.loadingTitleTextView = loadingTitleTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View view) {
        // The title is checked before the progress bar. If both are missing, the message names
        // loadingTitleTextView.
        int id = ViewIds.loadingTitleTextView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = ViewIds.progressView;
            // The progress bar only has to exist and match its type. A view with this id that is
            // not a ProgressBar throws ClassCastException.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                return new LoadingViewBinding((ConstraintLayout) view, appCompatTextView);
            }
        }
        // The message uses the resource name of the id that failed, such as the name of
        // progressView when only the progress bar is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(LayoutIds2.loading_view, null, false));
    }
}
