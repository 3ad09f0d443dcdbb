/*
 * Undoes a callback's registration by removing it from the dispatcher and cancelling it first if
 * it is the active one. It then detaches this handle and fires and clears the enabled-change hook,
 * so the hook runs at most once.
 */
package unnamed

class OnBackPressedCancellable(
    val dispatcher: BackPressDispatcher,
    val onBackPressedCallback: BackPressCallback,
) : CancellableHandle {
    override fun cancel() {
        dispatcher.callbacks.remove(element = onBackPressedCallback)
        if (dispatcher.activeCallback == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            dispatcher.activeCallback = null
        }
        onBackPressedCallback.removeCancellable(this)
        onBackPressedCallback.enabledChangedCallback?.invoke()
        onBackPressedCallback.enabledChangedCallback = null
    }
}
