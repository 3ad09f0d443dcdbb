/*
 * Loading dialog that cannot be cancelled: its close button slides in after 4 s, and it dismisses
 * itself after 10 s. setupViews schedules both on rootLayout. dismissLoading cancels the 10 s
 * timer and, when asked, dismisses the fragment tagged "LoadingDSDialog".
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import co.solvaza.library.base.databinding.LoadingViewDsBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment
import unnamed.DrawableIds

open class LoadingDSDialog : CommonBaseDialogFragment<LoadingViewDsBinding>(LoadingViewDsBinding::class.java) {

    /**
     * Kept in a field so that removeCallbacks can match the same instance that was posted.
     */
    private val hideRunnable = Runnable {
        dismissLoading(true)
    }

    final override fun setupViews(savedInstanceState: Bundle?) {
        try {
            binding?.apply {
                rootLayout.apply {
                    postDelayed(Runnable {
                        btnCloseView.slideUp()
                    }, 4 * 1000L)
                    postDelayed(hideRunnable, 10 * 1000L)
                }

                setCancelable(false)

                btnCloseView.setOnClickListener {
                    dismiss()
                }
            } ?: kotlin.run {
                // Without a binding there is nothing to show, so the dialog is dismissed at once.
                dismissLoading(true)
            }

            dialog?.apply {
                window?.setBackgroundDrawableResource(DrawableIds.bg_layout_ds)
                // Returns true for every key, so no key reaches the dialog's default handling, and
                // back also dismisses.
                setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        this@LoadingDSDialog.dismiss()
                    }
                    true
                }

                setOnDismissListener {
                    this@LoadingDSDialog.dismiss()
                }
            }

        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }


    /**
     * Acts only while the tagged fragment exists and the activity is alive. Passing false just
     * cancels the pending auto-dismiss.
     */
    fun dismissLoading(shouldDismiss: Boolean) {
        try {
            activity?.let { activity ->
                val loadingDialog =
                    activity.supportFragmentManager.findFragmentByTag("LoadingDSDialog")

                if (loadingDialog != null && !activity.isDestroyed && !activity.isFinishing) {
                    binding?.rootLayout?.removeCallbacks(hideRunnable)

                    if (shouldDismiss) {
                        (loadingDialog as LoadingDSDialog).dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
