/*
 * Tracks remote callbacks for a Room multi-instance invalidation service; when a client's process
 * dies, the Int cookie it was registered with is removed from the service's b.
 */
package unnamed

import android.os.IInterface
import android.os.RemoteCallbackList

import androidx.room.MultiInstanceInvalidationService

class MultiInstanceCallbackList(val service: MultiInstanceInvalidationService) :
    RemoteCallbackList<IInterface>() {
    override fun onCallbackDied(callback: IInterface, cookie: Any) {
        callback as IMultiInstanceInvalidationCallback
        service.b.remove(cookie as Int)
    }
}
