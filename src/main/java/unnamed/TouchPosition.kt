/*
 * ViewLocations.positionOnScreen returns the view's top-left corner in screen pixels, as
 * getLocationOnScreen fills its two-int array.
 */
package unnamed

import android.graphics.Point
import android.view.View

/** A point of a touch (or a size), in pixels. */
data class TouchPosition(val x: Float, val y: Float)

/** Where views are on screen. */
object ViewLocations {
    @JvmStatic
    fun positionOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
}
