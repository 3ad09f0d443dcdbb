/*
 * Reads the tooltip flag from preferences, then either launches showTooltipBlock in the view model
 * scope or awaits tooltipSignal.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun tooltipShownCheck(owner: StreamViewModel) {

    // A failed read counts as already shown
    val tooltipCheckPref =
        try {
            preferencesOf(owner.analytics.context).getBoolean("L3R3_TOOLTIP_SHOWED", false)
        } catch (e: Exception) {
            true
        }

    if(tooltipCheckPref){
        owner.viewModelScope.launch(block = showTooltipBlock(owner))
    } else {
        // Only this branch suspends the caller, because launch returns at once.
        owner.tooltipSignal.await()
    }
}
