package unnamed

import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity

// Suspend callback that moves the FPS adapter's selection to the emitted value.
class StreamingFpsUpdater(
    @JvmField val activity: StreamingSettingActivity,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var fps: Int = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val updater = StreamingFpsUpdater(activity, completion)
        updater.fps = (value as Number).toInt()
        return updater
    }

    /**
     * Each call builds a fresh instance carrying its own fps, so emissions never share state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val selected = (p1 as Number).toInt()
        val completion = p2 as CoroutineContinuation
        return (create(selected, completion) as StreamingFpsUpdater).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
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
