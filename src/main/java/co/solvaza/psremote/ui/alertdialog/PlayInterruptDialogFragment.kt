/*
 * Shows an interruption message from the "content" argument in a dialog that back presses and
 * outside taps cannot close. Reconnect restarts the session on the activity-scoped PlayViewModel
 * and closes the dialog, while Quit calls stop without dismissing here. showDialog re-shows the
 * dialog as a new instance with the same text. onStart sizes the window to half the screen width
 * when wider than tall and to 90% otherwise. Users who are not premium also get a native ad
 * loaded.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import co.solvaza.psremote.databinding.FragmentPlayInterruptBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.DialogContract
import co.solvaza.psremote.ui.play.PlayViewModel

class PlayInterruptDialogFragment : Hilt_PlayInterruptDialogFragment<FragmentPlayInterruptBinding>(),
    DialogContract {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            // A missing argument shows empty text.
            txtContent.text = arguments?.getString(KEY_CONTENT) ?: ""
            txtQuit.setOnClickListener {
                viewModel.stop()
            }

            btnReconnect.setOnClickListener {
                viewModel.startSession()
                dismiss()
            }
        }

        if (!billingClientManager.isPremium) {
            adsManager.loadNativeAd(
                "native_others",
                this.javaClass.simpleName,
            ) { _ ->
            }
        }
    }

    override fun showDialog() {
        this.activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction().remove(this).commit()

            // Copies the message into the new instance's arguments so the replacement shows the
            // same text; a missing message becomes empty.
            val content = arguments?.getString(KEY_CONTENT, "") ?: ""
            PlayInterruptDialogFragment().apply {
                this.arguments = Bundle().apply { putString(KEY_CONTENT, content) }
            }.showNow(fragmentManager, this::class.java.simpleName)
        }
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Orientation is judged by pixel size, so 2400x1080 gives a 1200 px wide window and
        // 1080x2400 gives 972 px.
        if (screenWidth > screenHeight) {
            dialog?.window?.setLayout((screenWidth * 0.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            dialog?.window?.setLayout((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val KEY_CONTENT = "content"
    }

    private val viewModel: PlayViewModel by activityViewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager
}
