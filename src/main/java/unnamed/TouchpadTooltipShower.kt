package unnamed

import android.view.Gravity
import co.solvaza.psremote.ui.touchcontrols.TouchControlsFragment
import co.solvaza.psremote.ui.touchcontrols.TouchpadView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the touchpad tooltip once (until it has been seen), keeping the touchpad drawn while it is
 * open. [onTooltipPressed] gets true when the tooltip opens and false when it closes.
 */
class TouchpadTooltipShower(
    val fragment: TouchControlsFragment,
    val onTooltipPressed: (Boolean) -> Unit,
    val touchpadView: TouchpadView,
) {
    fun launchIn(scope: CoroutineScope): Job = scope.launch {
        val preferences = fragment.preferences
        if (preferences.touchpadTooltipSeen) return@launch
        touchpadView.forceDraw = true
        onTooltipPressed(true)
        makeTooltip(fragment, "Touchpad", touchpadView, Gravity.CENTER) {
            preferences.touchpadTooltipSeen = true
            touchpadView.forceDraw = false
            onTooltipPressed(false)
        }.show()
    }
}
