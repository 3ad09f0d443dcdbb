/*
 * Plain loading dialog built from a view binding: it cannot be cancelled, starts with an empty
 * title, and swallows the back key.
 */
package co.solvaza.library.views.customs

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import co.solvaza.library.base.databinding.LoadingViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingView : CommonBaseDialogFragment<LoadingViewBinding>(LoadingViewBinding::class.java) {

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            setCancelable(false)
            loadingTitleTextView.text = ""
        }
    }

    final override fun onResume() {
        super.onResume()
        dialog?.apply {
            // Returning true for back consumes it so the dialog stays, while other keys are passed
            // on.
            setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            })
        }
    }
}
