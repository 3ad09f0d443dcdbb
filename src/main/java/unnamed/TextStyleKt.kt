/*
 * Defines default text style values and a merge that overlays given style arguments on a
 * TextSpanStyle. copyStyle first ORs per-property change checks so an unchanged call returns the
 * same instance. It then builds a foreground from the brush or color argument and merges it with
 * the current foreground. Every other property comes from the argument when non-null or specified,
 * else from this style.
 */
package unnamed

val DefaultFontSize: TextUnit = 14.sp
val ZeroTextUnit: TextUnit = 0.sp
val DefaultTextColor: Color = Color.Transparent
/**
 * Uses a black color foreground when black counts as specified, otherwise Unspecified.
 */
val DefaultBrush: ForegroundStyle =
    if (Color.Black.isSpecified) ColorForeground(Color.Black) else Unspecified

/**
 * Returns this style when none of the given values would change it; otherwise a new style
 * in which every given non-null or specified value replaces the one of this style.
 */
fun TextSpanStyle.copyStyle(
    foreground: Color,
    foregroundBrush: Brush?,
    foregroundAlpha: Float,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: TextUnit,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Color,
    decoration: TextDecoration?,
    shadow: Shadow?,
    drawStyle: DrawStyle?,
): TextSpanStyle {
    // Most checks count an argument only when it is non-null or specified and differs from this
    // style.
    var changed = false
    changed = changed or (fontSize.isSpecified && fontSize != this.fontSize)
    // A plain color counts only when no brush is given, because a brush takes over the foreground
    // below.
    changed =
        changed or (foregroundBrush == null && foreground.isSpecified && foreground != this.foreground.color)
    changed = changed or (fontStyle != null && fontStyle != this.fontStyle)
    changed = changed or (fontWeight != null && fontWeight != this.fontWeight)
    // Compared by identity, so an equal but distinct family instance counts as a change.
    changed = changed or (fontFamily != null && fontFamily !== this.fontFamily)
    changed = changed or (letterSpacing.isSpecified && letterSpacing != this.letterSpacing)
    changed = changed or (decoration != null && decoration != this.textDecoration)
    // Unlike the others, this check also fires for a null argument when this style holds a brush.
    changed = changed or (foregroundBrush != this.foreground.brush)
    // Alpha matters only together with a brush; with a color argument it is ignored.
    changed = changed or (foregroundBrush != null && foregroundAlpha != this.foreground.alpha)
    changed = changed or (fontSynthesis != null && fontSynthesis != this.fontSynthesis)
    changed = changed or (fontFeatureSettings != null && fontFeatureSettings != this.fontFeatureSettings)
    changed = changed or (baselineShift != null && baselineShift != this.baselineShift)
    changed =
        changed or (textGeometricTransform != null && textGeometricTransform != this.textGeometricTransform)
    changed = changed or (localeList != null && localeList != this.localeList)
    changed =
        changed or (background.isSpecified && background != this.background)

    // shadow and drawStyle are checked here instead of in changed; a null argument for either
    // keeps this style's value.
    if (!changed &&
        (shadow == null || shadow == this.shadow) &&
        (drawStyle == null || drawStyle == this.drawStyle)
    ) {
        // Nothing has changed, so return this
        return this
    }

    // A brush wins over the color argument: a SolidColor becomes a color foreground with the alpha
    // applied, a ShaderBrush keeps brush and alpha, and any other Brush type throws.
    val newForeground: ForegroundStyle = when {
        foregroundBrush != null -> when (foregroundBrush) {
            is SolidColor -> {
                val color = foregroundBrush.value.applyAlpha(foregroundAlpha)
                if (color.isSpecified) ColorForeground(color) else Unspecified
            }
            is ShaderBrush -> BrushForeground(
                foregroundBrush,
                foregroundAlpha
            )

            else -> throw UnhandledStateException(0)
        }

        foreground.isSpecified -> ColorForeground(foreground)
        else -> Unspecified
    }
    val currentForeground = this.foreground
    // A brush foreground is kept in preference to a color. For example, a current brush at alpha
    // 0.5 and a new brush with NaN alpha give the new brush at alpha 0.5, and a new color never
    // replaces a current brush.
    val mergedForeground = when {
        newForeground is BrushForeground && currentForeground is BrushForeground -> BrushForeground(
            newForeground.value,
            if (newForeground.alpha.isNaN()) currentForeground.alpha else newForeground.alpha
        )
        newForeground is BrushForeground -> newForeground
        currentForeground is BrushForeground -> currentForeground
        newForeground == Unspecified -> currentForeground
        else -> newForeground
    }

    // For each property, pass in the parameter if it has changed, otherwise pass in this
    // object's respective property.
    return TextSpanStyle(
        foreground = mergedForeground,
        fontSize = fontSize.takeOrElse { this.fontSize },
        fontWeight = fontWeight ?: this.fontWeight,
        fontStyle = fontStyle ?: this.fontStyle,
        fontSynthesis = fontSynthesis ?: this.fontSynthesis,
        fontFamily = fontFamily ?: this.fontFamily,
        fontFeatureSettings = fontFeatureSettings ?: this.fontFeatureSettings,
        letterSpacing = letterSpacing.takeOrElse { this.letterSpacing },
        baselineShift = baselineShift ?: this.baselineShift,
        textGeometricTransform = textGeometricTransform ?: this.textGeometricTransform,
        localeList = localeList ?: this.localeList,
        background = background.takeOrElse { this.background },
        textDecoration = decoration ?: this.textDecoration,
        shadow = shadow ?: this.shadow,
        drawStyle = drawStyle ?: this.drawStyle,
    )
}
