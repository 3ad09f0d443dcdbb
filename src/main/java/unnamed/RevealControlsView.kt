/*
 * Coroutine body run with a Unit value that shows the fragment's l3r3 tooltip anchor layout and
 * queues a SharedRunnable built with the fragment and that anchor; invoke builds a fresh instance
 * and runs it at once.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.touchcontrols.DefaultTouchControlsFragment

class RevealControlsView(
    @JvmField val fragment: DefaultTouchControlsFragment,
    completion: Continuation
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation): Continuation {
        return RevealControlsView(fragment, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Unit, p2 as Continuation) as RevealControlsView)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Both non-null assertions throw NullPointerException if the binding or the anchor layout
        // is absent when this runs.
        val context = fragment.binding!!

        val tooltipAnchor = context.l3r3TooltipAnchorLayout!!
        tooltipAnchor.visibility = View.VISIBLE
        // View.post queues the runnable on the view's message queue, so it runs after the anchor
        // has been made visible.
        tooltipAnchor.post(SharedRunnable(29, fragment, tooltipAnchor))
        return Unit
    }
}
