/*
 * Dialog that can't be cancelled and asks the user to confirm a disconnect, with btnYes on code 0
 * and txtNo on code 1 of DisconnectClickHandler. Its injected fields come from the Hilt base class
 * on attach. For non-premium users it also loads a native ad into nativeAdsContainer. onStart
 * sizes the window from the screen's orientation.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import android.view.ViewGroup
import co.solvaza.psremote.databinding.FragmentDisconnectBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.DisconnectActions
import unnamed.DisconnectClickHandler
import unnamed.DsCallback

@AndroidEntryPoint
class DisconnectDialogFragment :
    Hilt_DisconnectDialogFragment<FragmentDisconnectBinding>(),
    DisconnectActions {
    private var navigator: DsCallback? = null

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    /**
     * Replaces this dialog with a fresh instance. commitNow and showNow both run synchronously, so
     * the old one is removed before the new one is added; with no activity, nothing happens.
     */
    override fun showDialog() {
        activity?.supportFragmentManager?.apply {
            val ft = beginTransaction()
            ft.remove(this@DisconnectDialogFragment)
            ft.commitNow()
            DisconnectDialogFragment().showNow(this, "PlayInterruptDialogFragment")
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            btnYes.setOnClickListener(DisconnectClickHandler(this@DisconnectDialogFragment, 0))
            txtNo.setOnClickListener(DisconnectClickHandler(this@DisconnectDialogFragment, 1))
        }

        // Native ad, only for non-premium users
        if (!billingClientManager.isPremium) {
            // The ad arrives in a callback, so binding is null-checked again. Clearing the
            // container first keeps at most one ad view in it.
            adsManager.loadNativeAd(
                nativeTag = "native_others",
                classNameTag = "DisconnectDialogFragment"
            ) { adNativeView ->
                binding?.apply {
                    nativeAdsContainer.removeAllViews()
                    nativeAdsContainer.addView(adNativeView)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val matrix = resources.displayMetrics
        val windowWidth = matrix.widthPixels
        val windowHeight = matrix.heightPixels

        // Landscape gets 40% of the width and portrait 90%. For example, 2400×1080 gives 960 px,
        // and 1080×2400 gives 972 px; the height always wraps its content.
        if (windowWidth > windowHeight) {
            dialog?.window?.setLayout(
                (windowWidth * 0.4).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            dialog?.window?.setLayout(
                (windowWidth * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
