/*
 * Sends an event-bus event to a screen action chosen by kind; only kind 14 does anything, and
 * every other kind ignores the event.
 */
package unnamed

import co.solvaza.psremote.ui.PsBaseActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A screen's event-bus callbacks; [kind] 14: a quota was reached, so a non-premium user is offered
 * the store (as after a connection).
 */
class ActivityCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        when (kind) {
            14 -> {
                // Throws ClassCastException if target is not a PsBaseActivity, so kind 14 must be
                // paired with a screen.
                val activity = target as PsBaseActivity<*>
                activity.showDsConditionDialog("quota_reached", false, true, activity.timeManage.currentDsDay())
            }
        }
    }
}
