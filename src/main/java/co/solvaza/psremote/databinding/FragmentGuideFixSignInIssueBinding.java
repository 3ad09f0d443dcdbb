/*
 * Binds the sign-in guide layout, keeping the root, the OK button, the scroll container and the
 * first detail text. inflate produces the layout without a parent and passes it to bind. bind
 * demands twelve child views in a fixed order: the button, the scroll view, four dot images,
 * txtContent, four detail texts and the title. Every one must be present for the constructor to
 * run; otherwise bind throws naming the first missing id.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuideFixSignInIssueBinding implements ViewBinding {
    public final Button btnOk;
    public final ScrollView contentScrollView;
    public final ConstraintLayout root;

    /**
     * Of the four detail text views that bind requires, only this first one is kept as a field.
     */
    public final TextView txtDetail1;

    public FragmentGuideFixSignInIssueBinding(ConstraintLayout rootView, Button btnOk,
                                              ScrollView contentScrollView, TextView txtDetail1) {
        this.root = rootView;
        this.btnOk = btnOk;
        this.contentScrollView = contentScrollView;
        this.txtDetail1 = txtDetail1;
    }

    @NonNull
    public static FragmentGuideFixSignInIssueBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Because each lookup sets id before searching and the chain stops at the first null,
            // a layout missing both dot3 and txtTitle produces an error naming dot3 only.
            id = ViewIds2.btnOk;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = ViewIds2.contentScrollView;
                // The cast is to the framework ScrollView, so a view under this id that is not a
                // ScrollView makes it throw ClassCastException.
                ScrollView contentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (contentScrollView != null) {
                    // The four dot images are required, so removing one from the layout makes bind
                    // throw, yet none of them is stored in the binding.
                    id = ViewIds2.dot1;
                    ImageView dot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (dot1 != null) {
                        id = ViewIds2.dot2;
                        ImageView dot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (dot2 != null) {
                            id = ViewIds2.dot3;
                            ImageView dot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (dot3 != null) {
                                id = ViewIds2.dot4;
                                ImageView dot4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (dot4 != null) {
                                    // txtContent, txtDetail2 to txtDetail4 and txtTitle are
                                    // likewise checked for presence only and kept nowhere.
                                    id = ViewIds2.txtContent;
                                    TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtContent != null) {
                                        id = ViewIds2.txtDetail1;
                                        TextView txtDetail1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtDetail1 != null) {
                                            id = ViewIds2.txtDetail2;
                                            TextView txtDetail2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txtDetail2 != null) {
                                                id = ViewIds2.txtDetail3;
                                                TextView txtDetail3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtDetail3 != null) {
                                                    id = ViewIds2.txtDetail4;
                                                    TextView txtDetail4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (txtDetail4 != null) {
                                                        id = ViewIds2.txtTitle;
                                                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (txtTitle != null) {
                                                            // Reached only after all twelve checks pass; the
                                                            // root cast throws ClassCastException if the root is
                                                            // not a ConstraintLayout.
                                                            return new FragmentGuideFixSignInIssueBinding((ConstraintLayout) rootView, btnOk, contentScrollView, txtDetail1);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id left by the failed step is turned into its resource name for the message; an id
        // with no resource entry makes this line throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGuideFixSignInIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached and without layout params from its
        // XML, so the caller must add getRoot to a container.
        return bind(inflater.inflate(LayoutIds.fragment_guide_fix_sign_in_issue, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
