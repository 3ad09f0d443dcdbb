package unnamed

import android.content.res.Configuration
import androidx.core.content.ContextCompat
import co.solvaza.psremote.ui.touchcontrols.TouchControlsFragment
import co.solvaza.psremote.ui.touchcontrols.TouchpadView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.showTouchpadTooltip(
    fragment: TouchControlsFragment,
    onDismiss: () -> Unit,
    touchpadView: TouchpadView
) {
    delay(500)
    // After the 500 ms wait the view may be gone or the scope cancelled, so nothing is shown.
    if (fragment.view == null || !isActive) {
        return
    }

    val orientation = fragment.resources.configuration.orientation
    var isTooltipShowed = false

    // The tooltip shows once per orientation; each orientation has its own flag.
    if (readShowedFlag(fragment, "TOUCHPAD_TOOLTIP_PORTRAIT_SHOWED") && orientation == Configuration.ORIENTATION_PORTRAIT) {
        isTooltipShowed = true
    } else if (readShowedFlag(fragment, "TOUCHPAD_TOOLTIP_LANDSCAPE_SHOWED") && orientation == Configuration.ORIENTATION_LANDSCAPE) {
        isTooltipShowed = true
    }

    if (isTooltipShowed) {
        // onDismiss still runs when skipping, so callers continue as if the tooltip were
        // dismissed.
        onDismiss()
        return
    }

    touchpadView.forceDraw = true
    val onDismissCallback = DispatchingThunk(5, touchpadView, onDismiss)

    val context = fragment.requireContext()
    val tooltipBuilder = TooltipBuilder(context)
    tooltipBuilder.paddingLeft = KeyModifierChecker.dp(context, 10)
    tooltipBuilder.paddingTop = KeyModifierChecker.dp(context, 10)
    tooltipBuilder.paddingRight = KeyModifierChecker.dp(context, 10)
    tooltipBuilder.paddingBottom = KeyModifierChecker.dp(context, 10)
    tooltipBuilder.showArrow = false
    tooltipBuilder.touchDismiss = true
    tooltipBuilder.overlayColor = ContextCompat.getColor(context, ResourceColorIds.tooltip_overlay_color)
    tooltipBuilder.text = fragment.getString(StringIds.touchpad_tooltip_message)
    tooltipBuilder.text = context.getString(StringIds.touchpad_tooltip_message)
    tooltipBuilder.arrowSize = 5f
    tooltipBuilder.style = TooltipStyle()
    tooltipBuilder.backgroundColor = ContextCompat.getColor(context, ResourceColorIds.colorPrimary)
    // Bound to the fragment's view lifecycle rather than the fragment's own.
    tooltipBuilder.lifecycleOwner = fragment.viewLifecycleOwner
    tooltipBuilder.autoDismiss = true
    tooltipBuilder.animation = TooltipAnimation.ELASTIC
    tooltipBuilder.durationMillis = 5000L
    tooltipBuilder.textSize = 16f
    val tooltipAction = TooltipAction(onDismissCallback, 4)
    tooltipBuilder.block = TooltipBlockHolder(tooltipAction)

    val tooltipView = Tooltip(context, tooltipBuilder)
    // Shown through post, so it runs on the view's thread after the current work.
    touchpadView.post(TooltipShowRunnable(tooltipView, touchpadView, tooltipView, touchpadView, 0))

    // The flag is set as soon as the tooltip is posted, not on dismiss; any non-portrait
    // orientation marks landscape.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        fragment.getPreferences().putValue(true, "TOUCHPAD_TOOLTIP_PORTRAIT_SHOWED")
    } else {
        fragment.getPreferences().putValue(true, "TOUCHPAD_TOOLTIP_LANDSCAPE_SHOWED")
    }
}

// A flag that can't be read counts as already shown
private fun readShowedFlag(fragment: TouchControlsFragment, key: String): Boolean {
    val preferences = fragment.getPreferences()
    return try {
        BrowserUtils.getSharedPreferences(preferences.context).getBoolean(key, false)
    } catch (e: Exception) {
        true
    }
}
