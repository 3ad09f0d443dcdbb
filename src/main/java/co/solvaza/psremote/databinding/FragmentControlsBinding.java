/*
 * Gathers the views of the controls layout into one object of final, typed references, so callers
 * can reach each control without their own id lookups. inflate builds the layout detached from any
 * parent and passes its root to bind. bind fetches each child by id and checks the required ones
 * one after another. It then either calls the constructor or throws an exception naming the first
 * id it failed to find. Once built, the binding holds no mutable state, and getRoot hands back the
 * root view that bind received.
 */
package co.solvaza.psremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.solvaza.psremote.ui.touchcontrols.AnalogStickView;
import co.solvaza.psremote.ui.touchcontrols.ButtonView;
import co.solvaza.psremote.ui.touchcontrols.DPadView;
import co.solvaza.psremote.ui.touchcontrols.FaceButtonView;
import co.solvaza.psremote.ui.touchcontrols.L1L2ButtonView;
import co.solvaza.psremote.ui.touchcontrols.R1R2ButtonView;
import co.solvaza.psremote.ui.touchcontrols.TouchpadView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentControlsBinding implements ViewBinding {
    public final ConstraintLayout bottomHiddenBar;
    public final ImageView btnSetting;
    public final ImageView btnToggleBottomBar;
    public final DPadView dpadView;
    public final FaceButtonView faceButtonsView;
    public final L1L2ButtonView l1l2ButtonView;
    public final View l3r3TooltipAnchorLayout;
    public final AnalogStickView leftAnalogStickView;
    public final ButtonView optionsButtonView;
    public final ButtonView psButtonView;
    public final R1R2ButtonView r1r2ButtonView;
    public final AnalogStickView rightAnalogStickView;
    public final ButtonView shareButtonView;
    public final ConstraintLayout root;

    /**
     * bind fetches this view without a null check, so the field is null when the layout has no
     * view under that id, and callers must test it before use.
     */
    public final TouchpadView touchpadView;

    /**
     * Only stores references and checks nothing, so when called directly instead of through bind
     * any argument may be null.
     */
    public FragmentControlsBinding(ConstraintLayout rootView, ConstraintLayout bottomHiddenBar,
                                   ImageView btnSetting, ImageView btnToggleBottomBar,
                                   DPadView dpadView, FaceButtonView faceButtonsView,
                                   L1L2ButtonView l1l2ButtonView, View l3r3TooltipAnchorLayout,
                                   AnalogStickView leftAnalogStickView, ButtonView optionsButtonView,
                                   ButtonView psButtonView, R1R2ButtonView r1r2ButtonView,
                                   AnalogStickView rightAnalogStickView, ButtonView shareButtonView,
                                   TouchpadView touchpadView) {
        this.root = rootView;
        this.bottomHiddenBar = bottomHiddenBar;
        this.btnSetting = btnSetting;
        this.btnToggleBottomBar = btnToggleBottomBar;
        this.dpadView = dpadView;
        this.faceButtonsView = faceButtonsView;
        this.l1l2ButtonView = l1l2ButtonView;
        this.l3r3TooltipAnchorLayout = l3r3TooltipAnchorLayout;
        this.leftAnalogStickView = leftAnalogStickView;
        this.optionsButtonView = optionsButtonView;
        this.psButtonView = psButtonView;
        this.r1r2ButtonView = r1r2ButtonView;
        this.rightAnalogStickView = rightAnalogStickView;
        this.shareButtonView = shareButtonView;
        this.touchpadView = touchpadView;
    }

    @NonNull
    public static FragmentControlsBinding bind(@NonNull View rootView) {
        // Each required lookup writes its id here first, so after a failed check the value left
        // behind identifies the missing view for the exception below.
        int id;
        // Control leaves this block either by the return deep inside it or, when any null check
        // fails, by falling past its closing brace to the throw.
        missingId:
        {
            // Required lookups run in this fixed order and stop at the first failure, so only the
            // earliest missing id is reported; if both btnSetting and dpadView are absent, id
            // still holds the btnSetting id when the throw runs.
            id = ViewIds2.bottomHiddenBar;
            // A view of another class under this id makes the cast throw ClassCastException, while
            // a missing view stays null and is caught by the check below.
            ConstraintLayout bottomHiddenBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomHiddenBar != null) {
                id = ViewIds2.btnSetting;
                ImageView btnSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnSetting != null) {
                    id = ViewIds2.btnToggleBottomBar;
                    ImageView btnToggleBottomBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (btnToggleBottomBar != null) {
                        // centerGuideline must exist or bind throws, though the binding keeps no
                        // field for it; horizontalGuideline further down is treated the same way.
                        id = ViewIds2.centerGuideline;
                        Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (centerGuideline != null) {
                            id = ViewIds2.dpadView;
                            DPadView dpadView = (DPadView) ViewBindings.findChildViewById(rootView, id);
                            if (dpadView != null) {
                                id = ViewIds2.faceButtonsView;
                                FaceButtonView faceButtonsView = (FaceButtonView) ViewBindings.findChildViewById(rootView, id);
                                if (faceButtonsView != null) {
                                    id = ViewIds2.horizontalGuideline;
                                    Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (horizontalGuideline != null) {
                                        id = ViewIds2.l1l2ButtonView;
                                        L1L2ButtonView l1l2ButtonView = (L1L2ButtonView) ViewBindings.findChildViewById(rootView, id);
                                        if (l1l2ButtonView != null) {
                                            id = ViewIds2.l3r3TooltipAnchorLayout;
                                            // Kept as a plain View, so any view class under this
                                            // id is accepted without a cast.
                                            View l3r3TooltipAnchorLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (l3r3TooltipAnchorLayout != null) {
                                                id = ViewIds2.leftAnalogStickView;
                                                AnalogStickView leftAnalogStickView = (AnalogStickView) ViewBindings.findChildViewById(rootView, id);
                                                if (leftAnalogStickView != null) {
                                                    // This lookup passes its id directly and is not
                                                    // null-checked, so it leaves id unchanged, and a
                                                    // missing oneOn4VerticalGuideline neither stops
                                                    // binding nor appears in the error.
                                                    Guideline oneOn4VerticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.oneOn4VerticalGuideline);
                                                    id = ViewIds2.optionsButtonView;
                                                    ButtonView optionsButtonView = (ButtonView) ViewBindings.findChildViewById(rootView, id);
                                                    if (optionsButtonView != null) {
                                                        id = ViewIds2.psButtonView;
                                                        ButtonView psButtonView = (ButtonView) ViewBindings.findChildViewById(rootView, id);
                                                        if (psButtonView != null) {
                                                            id = ViewIds2.r1r2ButtonView;
                                                            R1R2ButtonView r1r2ButtonView = (R1R2ButtonView) ViewBindings.findChildViewById(rootView, id);
                                                            if (r1r2ButtonView != null) {
                                                                id = ViewIds2.rightAnalogStickView;
                                                                AnalogStickView rightAnalogStickView = (AnalogStickView) ViewBindings.findChildViewById(rootView, id);
                                                                if (rightAnalogStickView != null) {
                                                                    id = ViewIds2.shareButtonView;
                                                                    ButtonView shareButtonView = (ButtonView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (shareButtonView != null) {
                                                                        // These two lookups are optional in the same way;
                                                                        // threeOn4VerticalGuideline is not stored, and
                                                                        // touchpadView may reach the constructor as null.
                                                                        Guideline threeOn4VerticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds2.threeOn4VerticalGuideline);
                                                                        TouchpadView touchpadView = (TouchpadView) ViewBindings.findChildViewById(rootView, ViewIds2.touchpadView);
                                                                        // Reached only once every required view is non-null;
                                                                        // the cast of the root throws ClassCastException if
                                                                        // the bound view is not a ConstraintLayout.
                                                                        return new FragmentControlsBinding((ConstraintLayout) rootView, bottomHiddenBar, btnSetting, btnToggleBottomBar, dpadView, faceButtonsView, l1l2ButtonView, l3r3TooltipAnchorLayout, leftAnalogStickView, optionsButtonView, psButtonView, r1r2ButtonView, rightAnalogStickView, shareButtonView, touchpadView);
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
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry, so the message names the view; if the id has no resource entry it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, with its XML layout_
        // attributes unapplied, so the caller must add getRoot to a container; any exception from
        // bind propagates out of here.
        return bind(inflater.inflate(LayoutIds.fragment_controls, null, false));
    }

    @Override
    public final View getRoot() {
        // After bind this is the same object as the view that was bound, cast to ConstraintLayout.
        return this.root;
    }
}
