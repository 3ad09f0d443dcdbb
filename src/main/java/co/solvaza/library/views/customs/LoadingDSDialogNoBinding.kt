/*
 * Layout-id variant of the DS loading dialog: views are found by id, the close button slides in
 * after 4 s, and the dialog dismisses itself after 10 s. Both timers are posted on the root of the
 * found layout. dismissLoading removes the 10 s timer from that same view before dismissing the
 * fragment tagged "LoadingDSDialog".
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import co.solvaza.library.views.base.CommonBaseDialogFragmentNoBinding
import unnamed.DsDrawableIds
import unnamed.LayoutIds3
import unnamed.ViewIds3

open class LoadingDSDialogNoBinding() :
    CommonBaseDialogFragmentNoBinding() {

    private val hideRunnable = Runnable {
        dismissLoading(true)
    }

    /**
     * setupViews and dismissLoading look up ViewIds3.layout and ViewIds3.btn_close in this layout.
     */
    final override fun getLayoutId(): Int {
        return LayoutIds3.loading_view_ds
    }

    final override fun setupViews(savedInstanceState: Bundle?) {
        try {
            val layout = view?.findViewById<RelativeLayout>(ViewIds3.layout)
            // rootView is the top of the view hierarchy, so both timers run on the window's root
            // view rather than on layout itself.
            val rootLayout = layout?.rootView

            val btnClose = view?.findViewById<ImageView>(ViewIds3.btn_close)

            // If layout is not found, no timers are posted and the dialog stays until it is
            // dismissed another way.
            rootLayout?.apply {
                postDelayed(Runnable {
                    btnClose?.slideUp()
                }, 4 * 1000L)
                postDelayed(hideRunnable, 10 * 1000L)
            }

            setCancelable(false)

            btnClose?.setOnClickListener {
                dismiss()
            }

            dialog?.apply {
                window?.setBackgroundDrawableResource(DsDrawableIds.bg_layout_ds)
                // Consumes every key, and back also dismisses.
                setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        this@LoadingDSDialogNoBinding.dismiss()
                    }
                    true
                }

                setOnDismissListener {
                    this@LoadingDSDialogNoBinding.dismiss()
                }
            }

        } catch (e: Exception) {
            // Setup errors are caught and are neither rethrown nor logged.
            e.fillInStackTrace()
        }
    }

    fun dismissLoading(shouldDismiss: Boolean) {
        try {
            activity?.let { activity ->
                val loadingDialog =
                    activity.supportFragmentManager.findFragmentByTag("LoadingDSDialog")

                if (loadingDialog != null && !activity.isDestroyed && !activity.isFinishing) {
                    val layout = view?.findViewById<RelativeLayout>(ViewIds3.layout)
                    // Derived as in setupViews, so removeCallbacks targets the view the runnable
                    // was posted to.
                    val rootLayout = layout?.rootView

                    rootLayout?.removeCallbacks(hideRunnable)

                    // dismissAllowingStateLoss does not throw when it is called after the activity
                    // has saved its state, which the 10 s timer can reach.
                    if (shouldDismiss) {
                        (loadingDialog as LoadingDSDialogNoBinding)
                            .dismissAllowingStateLoss()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
