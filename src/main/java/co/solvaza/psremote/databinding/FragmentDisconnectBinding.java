/*
 * Turns an inflated disconnect layout into a binding that keeps typed references to btnYes,
 * nativeAdsContainer and txtNo plus the root. inflate creates the layout without a parent and
 * hands it to bind, which looks up five children by id in a fixed order and either builds the
 * binding or throws naming the first one absent.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.solvaza.psremote.customview.LatoW400TextView;
import co.solvaza.psremote.customview.LatoW700TextView;
import co.solvaza.psremote.customview.RobotoW700TextView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentDisconnectBinding implements ViewBinding {
    public final RobotoW700TextView btnYes;
    public final FrameLayout nativeAdsContainer;
    public final ConstraintLayout root;

    public final RobotoW700TextView txtNo;

    public FragmentDisconnectBinding(ConstraintLayout rootView, RobotoW700TextView btnYes,
                                     FrameLayout nativeAdsContainer, RobotoW700TextView txtNo) {
        this.root = rootView;
        this.btnYes = btnYes;
        this.nativeAdsContainer = nativeAdsContainer;
        this.txtNo = txtNo;
    }

    @NonNull
    public static FragmentDisconnectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup records its id before searching, so if nativeAdsContainer is absent
            // while btnYes is present, the exception names nativeAdsContainer and no later id.
            id = ViewIds2.btnYes;
            RobotoW700TextView btnYes = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnYes != null) {
                id = ViewIds2.nativeAdsContainer;
                FrameLayout nativeAdsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (nativeAdsContainer != null) {
                    // txtContent and txtTitle must be present for bind to succeed, but the binding
                    // stores neither.
                    id = ViewIds2.txtContent;
                    LatoW400TextView txtContent = (LatoW400TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtContent != null) {
                        id = ViewIds2.txtNo;
                        RobotoW700TextView txtNo = (RobotoW700TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtNo != null) {
                            id = ViewIds2.txtTitle;
                            LatoW700TextView txtTitle = (LatoW700TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtTitle != null) {
                                // Casting the root throws ClassCastException when the layout's
                                // root is not a ConstraintLayout.
                                return new FragmentDisconnectBinding((ConstraintLayout) rootView, btnYes,
                                        nativeAdsContainer, txtNo);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a null check fails; the resource name of the remembered id goes into
        // the message, and throwing keeps a partly filled binding from being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached to any parent, so the caller must place getRoot in a
        // container.
        return bind(inflater.inflate(LayoutIds.fragment_disconnect, null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
