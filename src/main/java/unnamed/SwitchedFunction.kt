/*
 * A one-argument function whose invoke runs one of three actions picked by kind: placing a row of
 * measured children, or one of two focus searches. Each constructor packs its parameters into the
 * generic offset, operand and extra slots, and invoke casts them back, so what a slot means
 * depends on the constructor used. A kind that does not match the packed values, or a wrong
 * argument type, fails with ClassCastException inside invoke.
 */
package unnamed

import java.io.Serializable

class SwitchedFunction private constructor(
    val kind: Int,
    val offset: Int,
    val operand0: Any?,
    val operand1: Any?,
    val operand2: Any?,
    val extra: Serializable?
) : (Any?) -> Any? {

    /**
     * Stores key as kind, direction as offset, activeNode, node and candidate as the three
     * operands, and rect as extra. A key of 1 selects the first search, and any key other than 0
     * or 1 selects the second.
     */
    constructor(
        source: SearchSource,
        activeNode: FocusTarget,
        node: FocusTarget,
        candidate: Any?,
        direction: Int,
        rect: BoundsRect,
        key: Int,
    ) : this(
        key,
        direction,
        activeNode,
        node,
        candidate,
        rect,
    )

    /**
     * Always kind 0; crossSize is kept in offset and positions in extra.
     */
    constructor(
        placeables: Array<LayoutInfo?>,
        policy: RowLayoutPolicy,
        crossSize: Int,
        scope: MeasureScopeInfo,
        positions: IntArray,
    ) : this(
        0,
        crossSize,
        placeables,
        policy,
        scope,
        positions,
    )

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as FlexibleTypeSerializer
                val placeables = operand0 as Array<LayoutInfo?>
                var index = 0
                // Each placeable must be non-null, and positions needs an entry for every
                // placeable, or the loop throws.
                for (ai in placeables) {
                    val next = (index + 1)
                    ai!!

                    val parentData = ai.parentData()
                    val weightData = (parentData as? LayoutWeightData)

                    val layoutDirection = (operand2 as MeasureScopeInfo).layoutDirection
                    val policy = operand1 as RowLayoutPolicy
                    val available = offset

                    val alignment = policy.alignment
                    val width = ai.width

                    // Example: with crossSize 100 and width 40 the child has 60 of free space, and
                    // the policy's alignment picks x inside it for the layout direction; y is
                    // taken from positions at the same index.
                    val remaining = available - width
                    val x = alignment.align(0, remaining, layoutDirection)

                    FlexibleTypeSerializer.place(
                        scope,
                        ai,
                        x,
                        (extra as IntArray)[index],
                    )

                    index = next
                }
                return Unit
            }
            1 -> {
                val jh = o as BoundsSearchScope
                val l = operand1 as FocusTarget

                val owner = ComposeUtils.requireOwner(l) as OwnerView
                val j = (owner.focusOwner as FocusManagerState).activeTarget
                // If the owner's active target is no longer operand0, no search runs and true is
                // returned.
                val z1 = (operand0 as FocusTarget) !== j

                if (z1) {
                    return true
                }

                val rect = extra as BoundsRect
                val focusTargetModifierNode = operand2 as FocusTarget

                val found = ComposeUtils.searchFocus(
                    l,
                    focusTargetModifierNode,
                    offset,
                    rect,
                )
                // A failed search returns null rather than false while the scope reports more
                // content; otherwise the boolean result is returned.
                return if (!found && jh.hasMoreContent()) null else found
            }
            else -> {
                val jh = o as BoundsSearchScope
                val l = operand1 as FocusTarget

                val owner = ComposeUtils.requireOwner(l) as OwnerView
                val j = (owner.focusOwner as FocusManagerState).activeTarget

                val z1 = (operand0 as FocusTarget) !== j
                if (z1) {
                    return true
                }

                val rect = extra as BoundsRect
                // Same flow as kind 1, but operand2 must be a BoundsHolder, and the search goes
                // through the other helper with offset passed first.
                val focusTargetModifierNode = operand2 as BoundsHolder

                val found = AdsUtils.findFocus(
                    offset,
                    rect,
                    l,
                    focusTargetModifierNode,
                )
                return if (!found && jh.hasMoreContent()) null else found
            }
        }
    }
}
