/*
 * Runs a screen action chosen by kind on the posting screen; only kind 29 does anything, and it
 * expects a PsBaseActivity target and a String arg.
 */
package unnamed

import co.solvaza.psremote.ui.PsBaseActivity

/**
 * Work a screen posts to itself; [kind] 29: the store a launch or notification asked for
 * ([arg] is the store event, "AtLaunch" when the splash asked for it).
 */
class ActivityRunnable(private val kind: Int, private val target: Any, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            29 -> {
                val activity = target as PsBaseActivity<*>
                val event = arg as String
                // The second argument is true only when the event is exactly "AtLaunch", which
                // separates a launch request from a notification one. The third is always false
                // here, unlike the quota case.
                activity.showDsConditionDialog(event, event == "AtLaunch", false, activity.timeManage.currentDsDay())
            }
        }
    }
}
