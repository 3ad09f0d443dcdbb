/*
 * Pairs a view-map key with a weak reference to a view, so holding this does not keep the view
 * alive; getView returns null once the view has been collected.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

class ViewReference(view: View, viewMapKey: String) {
    @JvmField
    val viewMapKey: String

    @JvmField
    val viewRef: WeakReference<View>

    init {
        viewRef = WeakReference(view)
        this.viewMapKey = viewMapKey
    }

    fun getView(): View? {
        return viewRef.get()
    }
}
