/*
 * Finishes the free-version alert activity on every click, whatever the kind.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.ui.freeversion.ReceiveFreeVersionActivity

/**
 * Clicks of the "free version received" alert: kind 0 is the dimmed background, kind 1 the close
 * button; both close the alert.
 */
class ReceiveClickListener(val activity: ReceiveFreeVersionActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
