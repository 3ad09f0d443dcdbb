/*
 * Measures twice: first as a plain FrameLayout, then with one side of that result shrunk to
 * aspectRatio and both sides exact, so the children fill the fitted box.
 */
package co.solvaza.psremote.ui.play

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the stream's surface at the video's aspect ratio, as large as fits (letter- or
 * pillar-boxed). With no ratio set it measures like a plain FrameLayout.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var aspectRatio = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    fun setAspectRatio(width: Int, height: Int) {
        // A zero or negative side resets the ratio to 0, which turns the fitting off.
        aspectRatio = if (width > 0 && height > 0) width.toFloat() / height else 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0f) return
        var width = measuredWidth
        var height = measuredHeight
        if (width <= 0 || height <= 0) return
        // For 2400×1080 at 16:9, 2.22 exceeds 1.78, so width becomes 1080×1.78 = 1920. For
        // 1920×1200, 1.6 is below 1.78, so height becomes 1920÷1.78 = 1080. toInt truncates both
        // results.
        if (width.toFloat() / height > aspectRatio) width = (height * aspectRatio).toInt() else height = (width / aspectRatio).toInt()
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
