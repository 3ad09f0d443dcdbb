/*
 * Turns a DSWeeklyActivity into a one-argument callback whose action depends on mode. Mode 0
 * ignores the argument and clicks the bound close button. Any other mode expects a Boolean and
 * finishes the activity only when it is true.
 */
package unnamed

import co.solvaza.library.views.base.CommonBaseActivity
import co.solvaza.psremote.databinding.ActivityDsWeeklyBinding
import co.solvaza.psremote.ui.store.dsweekly.DSWeeklyActivity
import kotlin.jvm.functions.Function1

public class DsWeeklyCallback(activity: DSWeeklyActivity, mode: Int) : Function1<Any?, Any?> {
    @JvmField
    public val mode: Int = mode

    @JvmField
    public val activity: DSWeeklyActivity = activity

    override fun invoke(result: Any?): Any? {
        val host: CommonBaseActivity<*> = this.activity
        when (this.mode) {
            0 -> {
                (host.viewBinding as ActivityDsWeeklyBinding).closeButton.performClick()
                return Unit
            }
            else -> {
                // A non-Boolean or null argument throws ClassCastException, because the cast is to
                // non-null Boolean.
                val booleanValue = result as Boolean
                if (booleanValue) {
                    host.finish()
                }
                return Unit
            }
        }
    }
}
