/*
 * Runs one of two actions on a captured EditText: mode 0 passes it to DateSelector.a, and any
 * other mode focuses it and asks the input method manager to show the soft keyboard.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.datepicker.DateSelector

public class EditTextRunnable : Runnable {
    @JvmField
    val mode: Int

    @JvmField
    val editText: EditText

    public override fun run() {
        val value: Int = this.mode
        val view = this.editText
        if (value == 0) {
            DateSelector.a(view)
        } else {
            // Focus is requested before the keyboard is asked for; flag 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            view.requestFocus()
            val systemService =
                view.context.getSystemService("input_method")
            (systemService as InputMethodManager).showSoftInput(view, 1)
        }
    }


    constructor(editText: EditText, mode: Int) : super() {
        this.mode = mode
        this.editText = editText
    }
}
