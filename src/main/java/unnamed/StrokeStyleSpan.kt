/*
 * Applies a DrawStyle to text paint so a span renders either filled or as an outline with width,
 * miter, join and cap.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is left untouched.
        if (tp == null) return
        when (val s = style) {
            FillStyle -> tp.style = Paint.Style.FILL
            is StrokeStyle -> {
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = s.width
                tp.strokeMiter = s.miter
                tp.strokeJoin = when {
                    // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code
                    // falls back to MITER.
                    PaintEnumUtil.matches(s.join, 0) -> Paint.Join.MITER
                    PaintEnumUtil.matches(s.join, 1) -> Paint.Join.ROUND
                    PaintEnumUtil.matches(s.join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                tp.strokeCap = when {
                    // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, with BUTT as the
                    // fallback.
                    CapEnumUtil.matches(s.cap, 0) -> Paint.Cap.BUTT
                    CapEnumUtil.matches(s.cap, 1) -> Paint.Cap.ROUND
                    CapEnumUtil.matches(s.cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect left on the shared paint, so strokes draw solid.
                tp.pathEffect = null
            }
        }
    }
}
