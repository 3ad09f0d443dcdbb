/*
 * Runs one of three focus actions on a RegisterFragment, chosen by kind. Kind 0 focuses the IP
 * field and kind 1 the register number field. Any other kind picks a tutorial hint for whichever
 * field currently has focus. The hint comes from the PS5 or the PS4 hint list, depending on the
 * firmware's platform.
 */
package unnamed

import co.solvaza.psremote.ui.registerdevice.RegisterDeviceViewModel
import co.solvaza.psremote.ui.registerdevice.RegisterFragment

internal class RegisterFragmentRunnable(val fragment: RegisterFragment, val kind: Int) : Runnable {
    public override fun run() {
        when(this.kind){
            0 -> fragment.binding?.edtLayoutIp?.requestFocus()
            1 -> fragment.binding?.edtLayoutRegisterNumber?.requestFocus()
            else -> {
            // If the IP field reports focus it wins; if neither field is focused, DEFAULT is used.
            val focusTarget = if (fragment.binding?.edtLayoutIp?.isFocused == true) FocusTarget.FOCUS_IP else if (fragment.binding?.edtLayoutRegisterNumber?.isFocused == true) FocusTarget.FOCUS_REGISTER_NUMBER else FocusTarget.DEFAULT

            val viewModel: RegisterDeviceViewModel = fragment.viewModel
            // Index into the hint lists, picked by the focus target's ordinal; the first target depends on the register mode
            val hintIndex: Int = when (focusTarget.ordinal) {
                // For example, DEFAULT with a manual register source uses index 0, DEFAULT
                // otherwise uses 1, and FOCUS_IP uses 0.
                0 -> if (viewModel.registerSource == RegisterSource.Manually) 0 else 1
                1 -> 0
                2 -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            val consoleType = viewModel.formState.value.firmware.platform()
            val hint = if (consoleType == ConsoleType.PS5) viewModel.ps5HintTexts[hintIndex] else viewModel.ps4HintTexts[hintIndex]
            // The chosen hint id is published through tutorialStep.
            viewModel.updateTutorialStep(hint)
            }
        }
    }
}

/**
 * hintIndex is mapped from these ordinals, so reordering the constants changes which hint is
 * chosen.
 */
enum class FocusTarget { DEFAULT, FOCUS_IP, FOCUS_REGISTER_NUMBER }
