/*
 * Builds the in-game settings sheet that mirrors and edits display options kept in the
 * activity-scoped PlayViewModel. Click and check listeners send user changes to the view model,
 * and the state collectors below paint the results back onto the icons and checkboxes. Each value
 * shown on screen therefore comes from view model state, not from the widget's own toggle. The
 * collectors run on the view lifecycle scope, so they stop when the sheet's view is destroyed.
 */
package co.solvaza.psremote.ui.play

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.FragmentPlaySettingBinding
import co.solvaza.psremote.ui.BaseBottomSheetDialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ConnectionMode
import unnamed.collectIn

class PlaySettingFragment : BaseBottomSheetDialogFragment<FragmentPlaySettingBinding>() {

    val viewModel: PlayViewModel by activityViewModels()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts. The
     * grant result is ignored; the view model re-reads the microphone state itself.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.refreshMicrophoneState()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        with(binding) {
            imgClose.setOnClickListener {
                dismiss()
            }
            imgAutoRotate.setOnClickListener {
                viewModel.toggleAutoRotate()
            }
            imgLockLandscape.setOnClickListener {
                viewModel.toggleLockLandscape()
            }
            imgLockPortrait.setOnClickListener {
                viewModel.toggleLockPortrait()
            }

            // When a collector below sets isChecked to a different value, this listener fires
            // again and passes that same value back to the view model.
            chkAlwaysShowController.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setAlwaysShowController(isChecked)
            }

            chkShowLedBar.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setShowLedBar(isChecked)
            }
            microphoneLayout.setOnClickListener {
                activityResultLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
            }
            disconnectLayout.setOnClickListener {
                viewModel.disconnect()
            }
        }

        // Each orientation toggle only flips view model state; the icon changes here once the new
        // value is emitted.
        viewModel.autoRotateState.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.imgAutoRotate.setImageResource(
                if (it) {
                    R.drawable.ic_auto_rotate
                } else {
                    R.drawable.ic_disable_auto_rotate
                }
            )
        }

        viewModel.lockLandscapeState.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.imgLockLandscape.setImageResource(
                if (it) {
                    R.drawable.ic_lock_landscape
                } else {
                    R.drawable.ic_unlock_landscape
                }
            )
        }

        viewModel.lockPortraitState.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.imgLockPortrait.setImageResource(
                if (it) {
                    R.drawable.ic_lock_portrait
                } else {
                    R.drawable.ic_unlock_portrait
                }
            )
        }

        // Keeps the checkbox in step with stored state even when the change came from somewhere
        // other than this sheet.
        viewModel.alwaysShowControllerState.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.chkAlwaysShowController.isChecked = it
        }

        viewModel.showLedBarState.collectIn(viewLifecycleOwner.lifecycleScope) {
            binding.chkShowLedBar.isChecked = it
        }

        // controlMode is read once, when the view is built. In Gamepad mode both the controller
        // option and the orientation options are hidden; in any other mode both are shown.
        binding.alwaysShowControllerLayout.visibility = if (viewModel.controlMode != ConnectionMode.Gamepad) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.orientationModeLayout.visibility = if (viewModel.controlMode == ConnectionMode.Gamepad) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
