/*
 * Carries out draw calls on the canvas held in drawContext, reusing one fill paint and one stroke
 * paint that are created on first use. Each call takes the paint for its style from paintFor, then
 * applyPaint or configureFillPaint brings its color, shader, alpha, color filter, blend mode and
 * bitmap filtering in line with the call, writing a property only when it differs. Because the
 * same two paint objects are changed by every call, a setting that a call does not overwrite
 * carries over into the next call. drawContext starts with default density, left-to-right layout,
 * a default canvas and zero size.
 */
package unnamed

import android.graphics.Paint

class PaintingDrawScope : DrawHost {

    val drawContext = DrawContextHolder()

    init {
        drawContext.density = DensityDefaults.DEFAULT
        drawContext.layoutDirection = LayoutDirection.Ltr
        drawContext.canvas = CanvasHolder.DEFAULT
        drawContext.size = 0L
    }

    val canvas = RegisteredHostDao(this)

    var fillPaint: PaintHolder? = null

    var strokePaint: PaintHolder? = null

    override val layoutDirection: LayoutDirection
        get() = drawContext.layoutDirection

    override val density: Float
        get() = drawContext.density.density

    override val fontScale: Float
        get() = drawContext.density.fontScale

    override fun registeredHostDao(): RegisteredHostDao = canvas

    override fun drawPath(path: DrawPath, brush: ComposeUtils, alpha: Float, style: DrawStyle, blendMode: Int) {
        // No color filter is passed, so a filter left on the paint by an earlier call is cleared
        // here.
        drawContext.canvas.drawPath(path, configureFillPaint(brush, style, alpha, null, blendMode))
    }

    override fun drawImage(
        image: DrawImage,
        topLeft: Long,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        filterQuality: Int
    ) {
        // With no brush, configureFillPaint clears any shader, resets the color to the default and
        // sets the given alpha; blend mode is fixed at 3 for images.
        drawContext.canvas.drawImage(
            image,
            topLeft,
            srcSize,
            dstSize,
            configureFillPaint(
                brush = null,
                style = FillStyle.DEFAULT,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = 3,
                filterQuality = filterQuality
            )
        )
    }

    /**
     * The right and bottom edges are origin plus extent: topLeft (10, 20) with size (30, 40) draws
     * from 10, 20 to 40, 60.
     */
    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int
    ) {
        // Offsets and sizes pack two floats: the upper 32 bits hold x or width, the lower 32 bits y or height
        drawContext.canvas.drawRect(
            java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()),
            java.lang.Float.intBitsToFloat((topLeft and 0xffffffffL).toInt()),
            java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()) + java.lang.Float.intBitsToFloat(
                (size shr 32).toInt()
            ),
            java.lang.Float.intBitsToFloat((topLeft and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat(
                (size and 0xffffffffL).toInt()
            ),
            applyPaint(color, style, alpha, blendMode)
        )
    }

    /**
     * Sets a solid color on the paint for style, scaling the color's own alpha by alpha: a color
     * at alpha 0.5 drawn with alpha 0.4 ends at 0.2. Any shader and color filter are removed so
     * only the color shows.
     */
    fun applyPaint(
        color: Long,
        style: DrawStyle,
        alpha: Float,
        blendMode: Int
    ): PaintHolder {
        var alphaColor = color
        val paint = paintFor(style)
        if (alpha != 1f) {
            alphaColor = ColorValues.withAlpha(color, ColorValues.alphaOf(color) * alpha)
        }
        // The framework stores color as an ARGB int, so it is converted before the comparison, and
        // the paint is written only when the colors differ.
        if (!ColorValues.isSame(ColorUtils.fromArgb((paint.paint as Paint).color), alphaColor)) {
            paint.applyColor(alphaColor)
        }
        if (paint.shader != null) {
            paint.shader = null
            (paint.paint as Paint).shader = null
        }

        if (paint.colorFilter != null) {
            paint.applyColorFilter(null)
        }
        if (!KeyModifierChecker.isSame(paint.blendMode, blendMode)) {
            paint.applyBlendMode(blendMode)
        }
        // Bitmap filtering is checked against a fixed quality of 1 here, where configureFillPaint
        // uses its filterQuality argument.
        if (!AdDispatcher.isSame(if ((paint.paint as Paint).isFilterBitmap) 1 else 0, 1)) {
            (paint.paint as Paint).isFilterBitmap = !AdDispatcher.isSame(1, 0)
        }
        return paint
    }

    fun configureFillPaint(
        brush: ComposeUtils?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
        filterQuality: Int = 1
    ): PaintHolder {
        val paint = paintFor(style)
        if (brush != null) {
            // The brush sets up the paint itself from alpha and the draw size; shader and color
            // are left to it.
            brush.applyTo(alpha, size, paint)
        } else {
            if (paint.shader != null) {
                paint.shader = null
                (paint.paint as Paint).shader = null
            }
            if (!ColorValues.isSame(ColorUtils.fromArgb((paint.paint as Paint).color), ColorValues.DEFAULT_COLOR)) {
                paint.applyColor(ColorValues.DEFAULT_COLOR)
            }
            // Framework alpha is an integer from 0 to 255, so 128 gives about 0.502, which differs
            // from 0.5 and calls applyAlpha.
            if ((paint.paint as Paint).alpha / 255.0f != alpha) {
                paint.applyAlpha(alpha)
            }
        }
        if (paint.colorFilter != colorFilter) {
            paint.applyColorFilter(colorFilter)
        }
        if (!KeyModifierChecker.isSame(paint.blendMode, blendMode)) {
            paint.applyBlendMode(blendMode)
        }
        // filterQuality defaults to 1; the flag is rewritten only when the current state does not
        // match it.
        if (!AdDispatcher.isSame(if ((paint.paint as Paint).isFilterBitmap) 1 else 0, filterQuality)) {
            (paint.paint as Paint).isFilterBitmap = !AdDispatcher.isSame(filterQuality, 0)
        }
        return paint
    }

    /**
     * Fill style returns the fill paint, created once with style 0. A StrokeStyle returns the
     * stroke paint, created once with style 1, and syncs its width, cap, miter and join to that
     * style on every call. Any other style throws UnhandledStateException.
     */
    fun paintFor(style: DrawStyle): PaintHolder {
        when (style) {
            FillStyle.DEFAULT -> {
                if (fillPaint == null) {
                    fillPaint = DrawStyle.createPaint().also {
                        it.applyStyle(0)
                    }
                }
                return fillPaint!!
            }
            is StrokeStyle -> {
                return (strokePaint ?: DrawStyle.createPaint().also {
                    it.applyStyle(1)
                }.also { strokePaint = it }).also { paint ->
                    val frameworkPaint = paint.paint as Paint
                    if (frameworkPaint.strokeWidth != style.width) {
                        frameworkPaint.strokeWidth = style.width
                    }
                    // Framework caps are turned into ints, BUTT 0, ROUND 1, SQUARE 2 and anything
                    // else 0, so they can be compared with style.cap.
                    val currentCap = when (frameworkPaint.strokeCap) {
                        Paint.Cap.BUTT -> 0
                        Paint.Cap.ROUND -> 1
                        Paint.Cap.SQUARE -> 2
                        else -> 0
                    }
                    if (!StrokeCaps.isSame(currentCap, style.cap)) {
                        paint.applyStrokeCap(style.cap)
                    }
                    if (frameworkPaint.strokeMiter != style.miter) {
                        frameworkPaint.strokeMiter = style.miter
                    }
                    // Joins map MITER to 0, ROUND to 1 and BEVEL to 2, with anything else 0.
                    val currentJoin = when (frameworkPaint.strokeJoin) {
                        Paint.Join.MITER -> 0
                        Paint.Join.BEVEL -> 2
                        Paint.Join.ROUND -> 1
                        else -> 0
                    }
                    if (!StrokeJoins.isSame(currentJoin, style.join)) {
                        paint.applyStrokeJoin(style.join)
                    }
                    // The stroke carries no path effect, so this never clears one
                    val pathEffect: Any? = null
                    if (pathEffect != null) {
                        frameworkPaint.pathEffect = null
                    }
                }
            }
            else -> throw UnhandledStateException(0)
        }
    }
}
