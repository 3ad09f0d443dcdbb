/*
 * Declares a drag state that takes raw deltas directly, or runs a suspending drag block under a
 * mutation priority that defaults to Default.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority

interface ConsumptionBasedDraggableState {
    fun dispatchRawDelta(delta: Float)

    suspend fun drag(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend ConsumptionBasedDragScope.() -> Unit
    )
}
