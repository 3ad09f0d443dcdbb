/*
 * Holds one shared Canvas and unwraps a DrawTransform, which must be a CanvasWrapper.
 */
package unnamed

import android.graphics.Canvas

object CanvasFactory {

    @JvmField
    val sharedCanvas = Canvas()

    @JvmStatic
    fun toCanvas(canvas: DrawTransform): Canvas {
        return (canvas as CanvasWrapper).internalCanvas
    }
}
