/*
 * Saves the always-show-controller flag and refreshes the player, skipping both when the value
 * already matches the current state.
 */
package unnamed

class AlwaysShowControllerSetter(val enabled: Boolean, val playerViewModel: StreamViewModel) {
    fun execute() {
        if (enabled == playerViewModel.alwaysShowState.flow.value) return
        playerViewModel.settings.saveBoolean(enabled, "PLAY_SETTING_ALWAYS_SHOW_CONTROLLER")
        playerViewModel.refresh()
    }
}
