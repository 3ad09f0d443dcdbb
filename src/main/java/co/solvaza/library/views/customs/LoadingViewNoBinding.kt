/*
 * Layout-id twin of LoadingView: it inflates loading_view, finds the title by id and clears it,
 * and blocks both cancel and the back key.
 */
package co.solvaza.library.views.customs

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.views.base.CommonBaseDialogFragmentNoBinding
import unnamed.LayoutIds3
import unnamed.ViewIds3

class LoadingViewNoBinding() : CommonBaseDialogFragmentNoBinding() {

    final override fun setupViews(savedInstanceState: Bundle?) {
        setCancelable(false)
        // Skipped silently when the view or the title is not found.
        view?.findViewById<AppCompatTextView>(ViewIds3.loadingTitleTextView)?.setText("")
    }

    final override fun getLayoutId(): Int {
        return LayoutIds3.loading_view
    }

    final override fun onResume() {
        super.onResume()
        dialog?.apply {
            // Reinstalled on each resume; returning true for back means the key is consumed.
            setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            })
        }
    }
}
