/*
 * Computes a path's exact bounds into a RectF cached on the path holder, allocating it on first
 * use and reusing it afterwards. It then copies the four edges into a new BoundsRect.
 */
package unnamed

import android.graphics.RectF

class PathBoundsProvider(val path: PathHolder) : InitCallback() {
    override fun boundingRect(): BoundsRect {
        if (this.path.cachedBounds == null) {
            this.path.cachedBounds = RectF()
        }

        val rect = this.path.cachedBounds
        this.path.androidPath.computeBounds(rect!!, true)

        return BoundsRect(
            rect!!.left,
            rect!!.top,
            rect!!.right,
            rect!!.bottom
        )
    }
}
