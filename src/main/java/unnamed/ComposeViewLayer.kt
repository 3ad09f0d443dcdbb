package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

open class ComposeViewLayer(context: Context) : ViewGroup(context) {
    var drawingChildren = false

    init {
        // Disable clipping
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun drawLayer(drawScope: DrawScope, layer: ViewLayer, time: Long) {
        super.drawChild(CanvasConversions.toNativeCanvas(drawScope), layer, time)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val childCount = super.getChildCount()
        for (i in 0 until childCount) {
            val child = getChildAt(i) as ViewLayer
            // Nothing is drawn unless at least one layer needs a draw; if none does, the whole
            // pass is skipped.
            if (child.h) {
                // Call super.dispatchDraw only if at least one child requires a draw()
                drawingChildren = true
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    drawingChildren = false
                }
                return
            }
        }
    }

    // Children are only counted while dispatchDraw() is drawing them.
    override fun getChildCount(): Int {
        // This keeps the framework from walking the children outside the draw pass.
        return if (drawingChildren) super.getChildCount() else 0
    }

    /**
     * Layers place themselves, so a layout request here would only cost an extra pass.
     */
    final override fun requestLayout() {
        // Don't call super to avoid passing request farther.
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Do nothing.
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set the size of the container to 0.
        setMeasuredDimension(0, 0)
    }
}
