/*
 * Holds one gradient's angle, origin, scale and offset, plus its stops and a list of grid cells.
 * It gives value equality and hashing over all ten fields, and iteration through
 * GradientRunIterator.
 */
package unnamed

class GradientRun(
    val name: String,
    val angle: Float,
    val originX: Float,
    val originY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val offsetX: Float,
    val offsetY: Float,
    val stops: List<GradientStop>,
    val items: ArrayList<GridCell>,
) : GradientSpec(), Iterable<GridCell> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientRun) return false
        if (name != other.name) return false
        // Floats are compared by value, not by their bit patterns
        if (angle != other.angle || originX != other.originX || originY != other.originY ||
            scaleX != other.scaleX || scaleY != other.scaleY ||
            offsetX != other.offsetX || offsetY != other.offsetY
        ) return false
        if (stops != other.stops) return false
        // ArrayList equality checks the same size and equal elements in the same order, so
        // reordered cells make runs unequal.
        if (items != other.items) return false
        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, in declaration
     * order. For example, a name hash of 2 and an angle hash of 5 give 31*2+5 = 67 after the
     * second step.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + angle.hashCode()
        result = 31 * result + originX.hashCode()
        result = 31 * result + originY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + stops.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    /**
     * Each call makes a new iterator over this run, so separate loops do not share a position.
     */
    override fun iterator(): Iterator<GridCell> = GradientRunIterator(this)
}
