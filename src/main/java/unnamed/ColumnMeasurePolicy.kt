/*
 * Measures a column by passing the incoming constraint bounds, the spacing in pixels and the
 * children to a shared measuring routine. It also supplies the constraint packing and the size
 * readers that describe the vertical main axis.
 */
package unnamed

class ColumnMeasurePolicy(
    val verticalArrangement: VerticalArrangement,
    val horizontalAlignment: HorizontalAlignment) : MeasurePolicy {

    /**
     * Constraints arrive packed in one Long, and the ConstraintsUtil readers unpack the four
     * bounds before measuring.
     */
    override fun measure(measureScope: MeasureScope, list: List<Any?>, constraints: Long
    ): MeasureResult {
        // The spacing is rounded to whole pixels once here and passed with a null-filled array
        // sized to the child count.
        return StringUtils.measureChildren(
            this,
            ConstraintsUtil.minHeight(constraints),
            ConstraintsUtil.minWidth(constraints),
            ConstraintsUtil.maxHeight(constraints),
            ConstraintsUtil.maxWidth(constraints),
            measureScope.roundToPx(verticalArrangement.spacing()),
            measureScope,
            list,
            arrayOfNulls(list.size),
            list.size
        )
    }

    /**
     * Builds child constraints from the main-axis bounds and the cross-axis maximum,
     * using the prioritized form when [isPrioritizing] is set.
     */
    fun packSize(minMain: Int, maxMain: Int, maxCross: Int, isPrioritizing: Boolean): Long {
        // Both branches fix the cross-axis minimum at 0, so only the main axis gets a lower bound.
        return if (!isPrioritizing) {
            ConstraintsFactory.create(0, maxCross, minMain, maxMain)
        } else {
            LayoutMath.prioritizedConstraints(0, maxCross, minMain, maxMain)
        }
    }

    fun width(layoutInfo: LayoutInfo): Int = layoutInfo.width

    fun height(layoutInfo: LayoutInfo): Int = layoutInfo.height

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnMeasurePolicy) return false
        if (verticalArrangement != other.verticalArrangement) return false
        if (horizontalAlignment != other.horizontalAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = verticalArrangement.hashCode()
        // Only the alignment's bias enters the hash, while equals compares the whole alignment
        // object.
        result = 31 * result + horizontalAlignment.bias.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, " +
            "horizontalAlignment=$horizontalAlignment)"
    }
}
