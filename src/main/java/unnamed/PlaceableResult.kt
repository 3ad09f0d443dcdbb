/*
 * Pairs a measure result with its placeable, and reports visible only while the placeable is
 * attached.
 */
package unnamed

internal data class PlaceableResult(
    val result: MeasureResult,
    val placeable: DensityDelegate,
) : VisibilityScope {

    override val isVisible: Boolean
        get() = placeable.layoutCoordinates().isAttached()

}
