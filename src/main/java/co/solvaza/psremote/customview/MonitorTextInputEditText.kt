/*
 * Runs an optional callback when the paste item of the text context menu is handled; other menu
 * items leave it alone.
 */
package co.solvaza.psremote.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that tells its monitor listener when text is pasted into it from the context menu.
 */
class MonitorTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    private var monitorListener: (() -> Unit)? = null

    fun setMonitorListener(listener: () -> Unit) {
        monitorListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        // super runs first, so the pasted text is already in the field when the listener runs, and
        // its result is returned unchanged.
        if (id == android.R.id.paste) monitorListener?.invoke()
        return handled
    }
}
