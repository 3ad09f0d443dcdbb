/*
 * Builds a padded TextView inside a focusable PopupWindow and shows it once the anchor has been
 * laid out. A tap on the text, a touch outside or dismiss() closes it, and every close path runs
 * onDismiss through the popup's dismiss listener.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A one-line tip shown over [anchor]; [onDismiss] runs when it is closed (tap or dismiss). */
class Tooltip(val fragment: Fragment, val text: String, val anchor: View, val gravity: Int, val onDismiss: () -> Unit) {
    private var popup: PopupWindow? = null

    fun show() {
        // Without an attached fragment there is no context, so nothing is shown and onDismiss
        // never runs.
        val context = fragment.context ?: return
        val label = TextView(context).apply {
            text = this@Tooltip.text
            setPadding(24, 16, 24, 16)
            setBackgroundColor(0xcc000000.toInt())
            setTextColor(0xffffffff.toInt())
        }
        popup = PopupWindow(label, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setOnDismissListener { onDismiss() }
        }
        label.setOnClickListener { dismiss() }
        // Posting waits for the anchor's next pass, because showAtLocation needs the anchor's
        // window. Gravity with offset 0,0 places the popup within that window.
        anchor.post {
            if (anchor.windowToken != null && fragment.isAdded) popup?.showAtLocation(anchor, gravity, 0, 0)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}

fun makeTooltip(fragment: Fragment, text: String, anchor: View, gravity: Int = Gravity.CENTER, onDismiss: () -> Unit): Tooltip =
    Tooltip(fragment, text, anchor, gravity, onDismiss)
