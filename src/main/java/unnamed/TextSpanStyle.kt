/*
 * Holds the full set of span attributes as immutable properties, with the foreground kept as one
 * TextForeground object that carries color, brush and alpha. Equality is split into two checks:
 * equalsStyle covers font, spacing, locale and background values, and hasSameDecorations covers
 * foreground, decoration, shadow and draw style. equals requires both, and together they cover all
 * fifteen properties. merge builds a new style through copyStyle, and the secondary constructor
 * turns a plain Long color into a foreground and leaves the draw style null.
 */
package unnamed

/**
 * Immutable style for a run of text: foreground, font settings, spacing, background,
 * decoration, shadow and draw style.
 */
class TextSpanStyle(
    val foreground: TextForeground,
    val fontSize: Long,
    val fontWeight: FontWeightValue?,
    val fontStyle: FontStyleValue?,
    val fontSynthesis: FontSynthesisValue?,
    val fontFamily: FontFamilyValue?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: BaselineShiftValue?,
    val textGeometricTransform: GeometricTransform?,
    val localeList: LocaleSet?,
    val background: Long,
    val textDecoration: TextDecorationValue?,
    val shadow: TextShadow?,
    val drawStyle: TextDrawStyle?,
) : StyleItem {
    /**
     * This function checks that all of the font, spacing, locale and background attributes are
     * equal, but does not compare the foreground or the text decorations.
     */
    fun equalsStyle(other: TextSpanStyle): Boolean {
        // Identity shortcut: a style always matches itself, so the eleven field checks below are
        // skipped.
        if (this === other) return true

        // Font size and letter spacing are Long values compared through TextUnitValue.sameValue
        // rather than with !=, so that helper decides when two sizes count as the same; the first
        // mismatch returns false at once.
        if (!TextUnitValue.sameValue(fontSize, other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (!TextUnitValue.sameValue(letterSpacing, other.letterSpacing)) {
            return false
        }
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        // The background color, also a Long, goes through ColorValue.sameValue in the same way,
        // while the foreground is left to hasSameDecorations.
        if (!ColorValue.sameValue(background, other.background)) return false

        return true
    }

    /**
     * This function checks that the foreground and all the text decorations are equal but does
     * not compare any other attributes.
     */
    fun hasSameDecorations(other: TextSpanStyle): Boolean {
        // The foreground object is compared with its own equals, so differences in color, brush
        // and alpha are all judged by TextForeground.
        if (foreground != other.foreground) {
            return false
        }

        if (textDecoration != other.textDecoration) {
            return false
        }

        if (shadow != other.shadow) return false

        if (drawStyle != other.drawStyle) return false

        return true
    }

    /**
     * Merges [other] over this style; returns this style when [other] is null.
     */
    fun merge(other: TextSpanStyle?): TextSpanStyle {
        // A null other returns this same instance, not a copy, so merge(null) === this holds.
        if (other == null) return this

        // Every attribute of other, with the foreground split into color, brush and alpha, is
        // handed to copyStyle alongside this style; copyStyle decides how each one combines with
        // the current value.
        return copyStyle(
            this,
            other.foreground.color(),
            other.foreground.brush(),
            other.foreground.alpha,
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            other.textDecoration,
            other.shadow,
            other.drawStyle,
        )
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Any object that is not a TextSpanStyle, including null, is unequal; the smart cast
            // then lets the two half-checks take other as a TextSpanStyle.
            other !is TextSpanStyle -> false
            // Compare the font, spacing, locale and background attributes.
            !equalsStyle(other) -> false
            // Compare the foreground and the decoration attributes.
            !hasSameDecorations(other) -> false
            else -> true
        }

    override fun hashCode(): Int {
        // The foreground enters the hash as its color, brush and alpha rather than as one object
        // hash, and nullable fields add 0 when absent.
        var result = foreground.color().hashCode()
        result = 31 * result + (foreground.brush()?.hashCode() ?: 0)
        result = 31 * result + foreground.alpha.hashCode()
        result = 31 * result + fontSize.hashCode()
        // Weight and text decoration add their Int fields directly, while font style, synthesis,
        // baseline shift and locale list each hash one inner value.
        result = 31 * result + (fontWeight?.weight ?: 0)
        result = 31 * result + (fontStyle?.value?.hashCode() ?: 0)
        result = 31 * result + (fontSynthesis?.value?.hashCode() ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + (fontFeatureSettings?.hashCode() ?: 0)
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + (baselineShift?.multiplier?.hashCode() ?: 0)
        result = 31 * result + (textGeometricTransform?.hashCode() ?: 0)
        result = 31 * result + (localeList?.locales?.hashCode() ?: 0)
        result = 31 * result + background.hashCode()
        result = 31 * result + (textDecoration?.mask ?: 0)
        result = 31 * result + (shadow?.hashCode() ?: 0)
        // A constant 0 fills the slot for the platform style, which toString also prints as null,
        // so the multiply by 31 still shifts the earlier terms before drawStyle is added.
        result = 31 * result + 0
        result = 31 * result + (drawStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Colors and text units are rendered through their describe helpers instead of as raw Long
        // values, and the foreground is printed as its separate color, brush and alpha parts.
        return "SpanStyle(" +
                "color=${ColorValue.describe(foreground.color())}, " +
                "brush=${foreground.brush()}, " +
                "alpha=${foreground.alpha}, " +
                "fontSize=${TextUnitValue.describe(fontSize)}, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=$fontStyle, " +
                "fontSynthesis=$fontSynthesis, " +
                "fontFamily=$fontFamily, " +
                "fontFeatureSettings=$fontFeatureSettings, " +
                "letterSpacing=${TextUnitValue.describe(letterSpacing)}, " +
                "baselineShift=$baselineShift, " +
                "textGeometricTransform=$textGeometricTransform, " +
                "localeList=$localeList, " +
                "background=${ColorValue.describe(background)}, " +
                "textDecoration=$textDecoration, " +
                "shadow=$shadow, " +
                "platformStyle=null, " +
                "drawStyle=$drawStyle" +
                ")"
    }

    /**
     * Builds the style from a plain color value; no draw style is set.
     */
    constructor(
        color: Long = ColorValue.UNSPECIFIED,
        fontSize: Long = TextUnitValue.UNSPECIFIED,
        fontWeight: FontWeightValue? = null,
        fontStyle: FontStyleValue? = null,
        fontSynthesis: FontSynthesisValue? = null,
        fontFamily: FontFamilyValue? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = TextUnitValue.UNSPECIFIED,
        baselineShift: BaselineShiftValue? = null,
        textGeometricTransform: GeometricTransform? = null,
        localeList: LocaleSet? = null,
        background: Long = ColorValue.UNSPECIFIED,
        textDecoration: TextDecorationValue? = null,
        shadow: TextShadow? = null,
    ) : this(
        // 16L marks an unset color, which maps to the unspecified foreground.
        foreground = if (color != 16L) SolidForeground(color) else UnspecifiedForeground,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textGeometricTransform = textGeometricTransform,
        localeList = localeList,
        background = background,
        textDecoration = textDecoration,
        shadow = shadow,
        drawStyle = null,
    )
}
