package unnamed

import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity
import kotlinx.coroutines.flow.FlowCollector

// Collector that moves the FPS adapter's selection to the emitted value.
class StreamingFpsUpdater(
    @JvmField val activity: StreamingSettingActivity,
    completion: Any?
) : FlowCollector<Int> {
    @JvmField
    var fps: Int = 0

    /**
     * Each emission carries its own fps, so emissions never share state.
     */
    override suspend fun emit(value: Int) {
        fps = value
        invokeSuspend(Unit)
    }

    fun invokeSuspend(result: Any?): Any? {
        val fps = this.fps
        val adapter = activity.fpsAdapter
        // layoutId holds the selected fps and doubles as an adapter position.
        val oldValue = adapter.layoutId
        adapter.layoutId = fps
        // Both the old and new positions are redrawn, and only when the value actually changed.
        if (fps != oldValue) {
            adapter.notifyItemChanged(oldValue)
            adapter.notifyItemChanged(adapter.layoutId)
        }
        return Unit
    }
}
