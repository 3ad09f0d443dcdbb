/*
 * Draws a path built from pathData, optionally cut to a fraction of its length, with an optional
 * fill and an optional stroke. Changing a property marks nothing by itself, so callers set the
 * flags. pathChanged rebuilds the path from its nodes and re-trims it, pathDirty only re-trims,
 * and strokeDirty rebuilds the cached stroke style. onDraw clears both path flags after use.
 */
package unnamed

/**
 * A [Painter] which draws the region of a [pathData] within
 * the [trimStart] and [trimEnd] range.
 */
class TrimmedPathPainter : Painter() {

    var fillBrush: ComposeUtils? = null
    var fillAlpha: Float = 1f
    var strokeBrush: ComposeUtils? = null
    var strokeAlpha: Float = 1f
    var strokeWidth: Float = 0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var miterLimit: Float = 4f
    var pathData: List<PathNode> = EmptyPath
    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f
    var pathChanged: Boolean = true // need to initialize the first time
    var pathDirty: Boolean = false

    val path = PathFactory.create()
    var renderPath = path
    var strokeDirty = true
    var strokeStyle: StrokeStyle? = null

    val pathMeasure by lazy(LazyThreadSafetyMode.NONE) { PathMeasure() }

    override fun DrawHost.onDraw() {
        if (pathChanged) {
            pathData.toPath(path)
            updatePath()
        } else {
            if (pathDirty) {
                updatePath()
            }
        }
        pathChanged = false
        pathDirty = false

        fillBrush?.let {
            drawPath(
                renderPath,
                it,
                fillAlpha,
            )
        }
        strokeBrush?.let {
            var style = strokeStyle
            if (strokeDirty || style == null) {
                style = StrokeStyle(strokeWidth, strokeCap, miterLimit, strokeJoin)
                strokeStyle = style
                strokeDirty = false
            }
            drawPath(
                renderPath,
                it,
                strokeAlpha,
                style,
            )
        }
    }

    /**
     * The full 0 to 1 range draws path itself. Any trim draws into a separate renderPath, which is
     * reused and rewound on later calls.
     */
    fun updatePath() {
        if (trimStart == 0f && trimEnd == 1f) {
            renderPath = path
            return
        }
        if (renderPath == path) {
            renderPath = PathFactory.create()
        } else {
            // The fill type is read before the rewind and written back afterwards, so an even-odd
            // setting survives it.
            val isEvenOdd = renderPath.fillType == PathFillType.EvenOdd
            renderPath.rewind()
            renderPath.fillType = if (isEvenOdd) PathFillType.EvenOdd else PathFillType.NonZero
        }

        pathMeasure.setPath(path, false)

        val len = pathMeasure.length
        // The offset shifts both ends and wraps past 1. Start 0.5 and end 0.9 with offset 0.3 give
        // 0.8 and about 0.2, so because start is larger, two pieces are taken: from 0.8 of the
        // length to the end, and from 0 to 0.2.
        val start = (trimStart + trimOffset) % 1f
        val end = (trimEnd + trimOffset) % 1f
        val startDistance = start * len
        val endDistance = end * len
        if (startDistance > endDistance) {
            pathMeasure.extract(startDistance, len, renderPath)
            pathMeasure.extract(0f, endDistance, renderPath)
        } else {
            pathMeasure.extract(startDistance, endDistance, renderPath)
        }
    }

    override fun toString(): String {
        return "${path}"
    }
}
