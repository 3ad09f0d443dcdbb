/*
 * Flow collectors and a listener that keep the streaming settings screen and its view model in
 * step. The view model's flows move the resolution selection and the keyboard switch, and a switch
 * change is written back through setKeyboardEnabled.
 */
package unnamed

import android.widget.CompoundButton
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity
import kotlinx.coroutines.flow.FlowCollector

/** Moves the resolution list's selection to each emitted row. */
class ResolutionUpdater(
    @JvmField val activity: StreamingSettingActivity,
    completion: Any?,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val adapter = activity.resolutionAdapter
        // layoutId holds the selected row and doubles as an adapter position.
        val oldValue = adapter.layoutId
        adapter.layoutId = value
        // Both the old and new rows are redrawn, and only when the value actually changed.
        if (value != oldValue) {
            // Moving from row 1 to row 3 redraws rows 1 and 3 only.
            adapter.notifyItemChanged(oldValue)
            adapter.notifyItemChanged(adapter.layoutId)
        }
    }
}

/** Sets the keyboard switch to each emitted state, writing only on a mismatch. */
class SettingStateUpdater(
    @JvmField val activity: StreamingSettingActivity,
    completion: Any?,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val checkBox = activity.binding.chkUseKeyboard
        // Writing only on a mismatch leaves the switch untouched when it already shows the state,
        // such as right after the user tapped it.
        if (checkBox.isChecked != value) checkBox.isChecked = value
    }
}

/** The keyboard switch of the streaming settings: stores the choice. */
class ToggleSwitchListener(@JvmField val activity: StreamingSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // setKeyboardEnabled returns early when the state is unchanged, so no repeated save
        // follows.
        activity.viewModel.setKeyboardEnabled(isChecked)
    }
}

/** A new streaming resolution was picked ("360p" ... "1080p"). */
class ResolutionChangedEvent(val value: String) : AnalyticsEvent("streaming_setting_resolution", mapOf("value" to value))

/** A new streaming frame rate was picked ("30", "60"). */
class FpsChangedEvent(val value: String) : AnalyticsEvent("streaming_setting_fps", mapOf("value" to value))

/** VISIBLE for true, GONE for false. */
fun android.view.View.setVisibility(visible: Boolean) {
    /**
     * GONE also frees the view's space in the layout.
     */
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

/** Shows this adapter's rows in [recyclerView]. */
fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.bind(recyclerView: androidx.recyclerview.widget.RecyclerView) {
    // Replaces any adapter the list already had.
    recyclerView.adapter = this
}
