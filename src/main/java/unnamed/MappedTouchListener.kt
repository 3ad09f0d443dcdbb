/*
 * On a finger lift it dispatches the mapping with the root and host views, then defers to the
 * host's earlier touch listener and returns its result, or false when there was none.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

class MappedTouchListener(val mapping: EventMapping, rootView: View, hostView: View) : View.OnTouchListener {
    /**
     * Weak references let the views be collected; once either is gone dispatch stops, but the
     * original listener still runs.
     */
    val hostViewRef = WeakReference(hostView)
    val rootViewRef = WeakReference(rootView)
    val originalListener = ViewListeners.getOriginalListener(hostView)
    val enabled = true

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()
        // 1 is MotionEvent.ACTION_UP
        if (rootView != null && hostView != null && event.action == 1) {
            AdDispatcher.dispatch(mapping, rootView, hostView)
        }
        return originalListener != null && originalListener.onTouch(v, event)
    }
}
