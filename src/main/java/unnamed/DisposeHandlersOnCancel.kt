/*
 * When cancellation is reported, disposes the handle of every entry in order, ignoring the cause
 * passed to onCancel.
 */
package unnamed

class DisposeHandlersOnCancel(val handles: Array<DisposableEntry>) : CancelListener {
    fun disposeHandles() {
        for (entry in handles) {
            entry.handle.dispose()
        }
    }

    override fun onCancel(e: Throwable?) {
        disposeHandles()
    }

    override fun toString(): String {
        return "DisposeHandlersOnCancel[$handles]"
    }
}
