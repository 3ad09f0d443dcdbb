/*
 * Dismisses the given dialog, when there is one, and then runs the callback on every click.
 */
package unnamed

import android.content.DialogInterface

/** "No thanks" of the update prompt: closes it and runs [function]. */
class NegativeButtonListener(private val function: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        function()
    }
}
