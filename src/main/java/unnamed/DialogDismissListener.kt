/*
 * Clears the application's dialogs flag whenever the update prompt is dismissed, so the flag is
 * set only while a prompt is on screen.
 */
package unnamed

import android.content.DialogInterface
import co.solvaza.library.views.BaseApplication

/** The update prompt was closed ("No thanks"): it no longer shows, so a later check may show one again. */
class DialogDismissListener(private val application: BaseApplication) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        application.dialogs = false
    }
}
