/*
 * Holds the settings of a labelled layout: optional start and end icons, spacing, gravity,
 * alignment and four paddings. It gives the spec value equality, so two specs built from the same
 * values compare and hash alike.
 */
package unnamed

class LayoutSpec(
    val label: String,
    val options: List<Any>,
    val count: Int,
    val startIcon: ComposeUtils?,
    val startIconSize: Float,
    val endIcon: ComposeUtils?,
    val endIconSize: Float,
    val spacing: Float,
    val gravity: Int,
    val alignment: Int,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float
) : LayoutSpecBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // LayoutSpec.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val layoutSpec = other as LayoutSpec
        // Gravity and alignment are plain ints compared through their enum helpers. Floats use ==,
        // so 0.0f and -0.0f match here. Order matters when comparing options.
        return label == layoutSpec.label &&
            startIcon == layoutSpec.startIcon &&
            startIconSize == layoutSpec.startIconSize &&
            endIcon == layoutSpec.endIcon &&
            endIconSize == layoutSpec.endIconSize &&
            spacing == layoutSpec.spacing &&
            CapEnumUtil.areEqual(gravity, layoutSpec.gravity) &&
            PaintEnumUtil.areEqual(alignment, layoutSpec.alignment) &&
            paddingStart == layoutSpec.paddingStart &&
            paddingTop == layoutSpec.paddingTop &&
            paddingEnd == layoutSpec.paddingEnd &&
            paddingBottom == layoutSpec.paddingBottom &&
            count == layoutSpec.count &&
            options == layoutSpec.options
    }

    /**
     * Folds the fields from the inside out. The label hash times 31 is combined with options, then
     * startIcon is added and the sum is scaled by 31. Next, startIconSize, endIcon, endIconSize,
     * spacing, gravity, alignment and the four paddings are each combined with multiplier 31.
     * Finally count is added without scaling.
     */
    override fun hashCode(): Int {
        return MiscHelpers.combineFloatHash(
            paddingBottom,
            MiscHelpers.combineFloatHash(
                paddingEnd,
                MiscHelpers.combineFloatHash(
                    paddingTop,
                    MiscHelpers.combineFloatHash(
                        paddingStart,
                        MiscHelpers.combineIntHash(
                            alignment,
                            MiscHelpers.combineIntHash(
                                gravity,
                                MiscHelpers.combineFloatHash(
                                    spacing,
                                    MiscHelpers.combineFloatHash(
                                        endIconSize,
                                        (MiscHelpers.combineFloatHash(
                                            startIconSize,
                                            (MiscHelpers.combineListHash(label.hashCode() * 31, 31, options) + (startIcon?.hashCode() ?: 0)) * 31,
                                            31
                                        ) + (endIcon?.hashCode() ?: 0)) * 31,
                                        31
                                    ),
                                    31
                                ),
                                31
                            ),
                            31
                        ),
                        31
                    ),
                    31
                ),
                31
            ),
            31
        ) + count
    }
}
