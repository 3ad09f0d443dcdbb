/*
 * Shows a yes/no logout confirmation dialog. setupViews wires the buttons: Yes calls onConfirm on
 * the host activity when it is a ConfirmListener and then dismisses, while No only dismisses.
 * Users who are not premium also get a native ad loaded. onStart sets the window width and
 * background every time the dialog starts.
 */
package co.solvaza.psremote.ui.alertdialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import co.solvaza.psremote.databinding.FragmentLogoutAlertBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ConfirmListener
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ResourceIds

class LogoutAlertDialogFragment : Hilt_LogoutAlertDialogFragment<FragmentLogoutAlertBinding>() {

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            // Yes confirms to the screen that asked (the profile), which then logs out.
            btnYes.setOnClickListener {
                (activity as? ConfirmListener)?.onConfirm()
                dismiss()
            }
            txtNo.setOnClickListener {
                dismiss()
            }
        }

        // The ad callback ignores its result, so the dialog does not wait for or react to the
        // load.
        if (!billingClientManager.isPremium) {
            adsManager.loadNativeAd(
                "native_others",
                this.javaClass.simpleName,
            ) { _ ->
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // Dialog width as a share of the screen width, converted from dp to pixels
        val width = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (resources.configuration.screenWidthDp * 0.7).toInt() * context.resources.displayMetrics.density
        } else {
            (resources.configuration.screenWidthDp * 0.85).toInt() * context.resources.displayMetrics.density
        }

        // For example, 400 dp wide in portrait at density 2.0 gives 340 times 2, which is 680 px,
        // and the height wraps the content.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.apply {
            setBackgroundDrawable(ContextColorCompat.getDrawable(requireContext(), ResourceIds.bg_dialog_sign_out))
        }
    }

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager
}
