/*
 * Shares one layout listener per activity among any number of callbacks. The listener is
 * registered with the WindowLayoutComponent when that activity's first callback arrives and
 * removed when its last one leaves. One map goes from activity to listener and another from
 * callback to activity, so unregistering needs only the callback. All changes hold the same
 * ReentrantLock, keeping both maps and the registration in step.
 */
package unnamed

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutInfoTracker(val windowLayoutComponent: WindowLayoutComponent) : LayoutInfoProvider {
    val lock = ReentrantLock()
    val listenersByActivity = LinkedHashMap<Activity, ActivityLayoutListener>()
    val callbackActivities = LinkedHashMap<Any, Activity>()

    override fun registerLayoutListener(activity: Activity, executor: LayoutExecutor, callback: LayoutConsumer) {
        this.lock.withLock {
            val listener = listenersByActivity[activity]
            // Two callbacks for activity A yield one listener, added to the component once; the
            // second call only adds to it.
            if (listener == null) {
                ActivityLayoutListener(activity).also { listener ->
                    listenersByActivity[activity] = listener
                    callbackActivities[callback] = activity
                    listener.addCallback(callback)
                    windowLayoutComponent.addWindowLayoutInfoListener(activity, listener)
                }
            } else {
                listener.addCallback(callback)
                callbackActivities[callback] = activity
            }
        }
    }

    override fun unregisterLayoutListener(callback: CallbackConsumer) {
        this.lock.withLock {
            // An unknown or already removed callback returns at once, so repeated unregister calls
            // do nothing.
            val windowLayoutListener = callbackActivities.remove(callback) ?: return
            val listener = listenersByActivity[windowLayoutListener] ?: return
            listener.removeCallback(callback)
            // The component listener and its map entry go only with the activity's last callback;
            // a later register for that activity builds a fresh listener.
            if (listener.hasNoCallbacks()) {
                windowLayoutComponent.removeWindowLayoutInfoListener(listener)
                listenersByActivity.remove(windowLayoutListener)
            }
        }
    }
}
