/*
 * Image view that tints its drawable with the initColor XML attribute when it is inflated from a
 * layout.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import co.solvaza.psremote.R

class AppImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyInitColor(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyInitColor(context, attrs)
    }

    private fun applyInitColor(context: Context, attrs: AttributeSet?) {
        // With no attributes, no tint is applied.
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.AppImageView, 0, 0).apply {
                try {
                    // Without initColor the transparent color is used. Under SRC_ATOP a source
                    // with alpha 0 leaves every pixel unchanged, so an untinted view looks as
                    // drawn.
                    val imageColor = getColor(
                        R.styleable.AppImageView_initColor,
                        ContextCompat.getColor(context, R.color.transparent)
                    )
                    setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP)
                } finally {
                    // The TypedArray is recycled even if reading it fails.
                    recycle()
                }
            }
        }
    }
}
