/*
 * Handles taps in the play settings sheet and picks the effect from the action code fixed at
 * construction. Code 0 only dismisses, codes 1 to 3 dismiss and set an orientation mode, and 4
 * toggles the microphone behind a permission check. Any other code asks to confirm a disconnect,
 * or shows a toast while connecting.
 */
package unnamed

import android.view.View

import co.solvaza.chiaki.session.StreamState
import co.solvaza.chiaki.session.StreamStateConnecting
import co.solvaza.psremote.ui.alertdialog.DisconnectDialogFragment
import co.solvaza.psremote.ui.play.PlaySettingFragment

class PlaySettingClickListener(
    @JvmField val fragment: PlaySettingFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val settings = this.fragment
        when (this.action) {
            0 -> settings.dismissAllowingStateLoss()
            1 -> {
                settings.dismissAllowingStateLoss()
                settings.viewModel.setOrientationMode(OrientationMode.AUTO_ROTATE)
            }

            2 -> {
                settings.dismissAllowingStateLoss()
                settings.viewModel.setOrientationMode(OrientationMode.LOCK_LANDSCAPE)
            }

            3 -> {
                settings.dismissAllowingStateLoss()
                settings.viewModel.setOrientationMode(OrientationMode.LOCK_PORTRAIT)
            }

            4 -> {
                // The permission check runs only when the mic setting reads false. Otherwise the
                // toggle happens directly.
                val isEnabled = settings.viewModel.micSetting.state.getValue() as Boolean
                if (!isEnabled) {
                    val context = settings.context
                    // Without an attached context the tap is ignored.
                    if (context == null) {
                        return
                    }
                    // A result of 0 means the permission is granted, so the toggle runs now;
                    // otherwise the permission launcher asks for RECORD_AUDIO first.
                    if (Permissions.checkSelfPermission(
                            context,
                            "android.permission.RECORD_AUDIO"
                        ) == 0
                    ) {
                        settings.viewModel.toggleMicrophone()
                    } else {
                        settings.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                } else {
                    settings.viewModel.toggleMicrophone()
                }
            }

            else -> {
                val streamStateData = settings.viewModel.streamState
                // A missing stream state reads as null, which is not the connecting state, so the
                // disconnect dialog is shown.
                val state = streamStateData?.getValue() as StreamState?
                if (state != StreamStateConnecting) {
                    val fragment = DisconnectDialogFragment()
                    // The dialog's confirm action is wired back to this fragment.
                    fragment.onConfirm = FragmentAction(settings, 15)
                    AppExtensions.showDialog(settings, fragment, "PlayInterruptDialogFragment")
                } else {
                    val activity = settings.activity
                    // With no activity attached, no toast is shown.
                    if (activity != null) {
                        val string = settings.resources.getString(StringResources.msg_connection_progress)
                        MessageUtils.showToast(activity, string)
                    }
                }
            }
        }
    }
}
