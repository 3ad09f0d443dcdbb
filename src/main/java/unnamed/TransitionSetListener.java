/*
 * Adjusts the targets of a fragment's enter and exit transitions when a watched transition starts,
 * and detaches itself when it ends. Both transition objects and their view lists come from the
 * constructor and are used as given.
 */
package unnamed;

import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

public final class TransitionSetListener extends TransitionListenerAdapter {
    public final FragmentTransitionSupport support;
    public final Object enterTransition;
    public final ArrayList enteringViews;
    public final Object exitTransition;
    public final ArrayList exitingViews;

    public TransitionSetListener(FragmentTransitionSupport support, Object enterTransition, ArrayList enteringViews, Object exitTransition, ArrayList exitingViews) {
        this.support = support;
        this.enterTransition = enterTransition;
        this.enteringViews = enteringViews;
        this.exitTransition = exitTransition;
        this.exitingViews = exitingViews;
    }

    @Override // androidx.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition) {
        // Removing itself keeps a reused transition from repeating this work on later runs.
        transition.removeListener(this);
    }

    @Override // androidx.transition.Transition.TransitionListener
    public final void onTransitionStart(Transition transition) {
        // For each transition that is not null, its view list goes to replaceTargets as the old
        // targets with null as the new list; a null transition is skipped.
        FragmentTransitionSupport transitionSupport = this.support;
        Object obj = this.enterTransition;
        if (obj != null) {
            transitionSupport.replaceTargets(obj, this.enteringViews, null);
        }
        Object obj2 = this.exitTransition;
        if (obj2 != null) {
            transitionSupport.replaceTargets(obj2, this.exitingViews, null);
        }
    }
}
