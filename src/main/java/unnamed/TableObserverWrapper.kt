/*
 * Holds a Room invalidation observer with its table ids and names; construction throws
 * IllegalStateException unless both arrays have the same length.
 */
package unnamed

import androidx.room.InvalidationTracker

class TableObserverWrapper(
    val observer: InvalidationTracker.Observer,
    val tableIds: IntArray,
    val tableNames: Array<String>,
) {
    val tables: Set<String>

    init {
        if (tableIds.size != tableNames.size) throw IllegalStateException("Check failed.")
        tables = if (tableNames.isNotEmpty()) setOf(tableNames[0]) else emptySet()
    }
}
