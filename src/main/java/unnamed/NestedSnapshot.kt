/*
 * Child snapshot that, on apply, merges its modified state objects into its parent snapshot rather
 * than into global state. Construction registers it with the parent through addNested. Apply or
 * dispose removes that registration once, guarded by released. Apply succeeds only while the
 * parent is neither applied nor disposed; otherwise it returns ApplyFailure and changes nothing.
 */
package unnamed

class NestedSnapshot(
    id: Long,
    invalid: SnapshotIdSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    @JvmField val parent: SnapshotBase,
) : SnapshotBase(id, invalid, readObserver, writeObserver) {
    /**
     * Keeps removeNested to a single call even when both apply and dispose run.
     */
    @JvmField
    var released = false

    init {
        parent.addNested()
    }

    override fun apply(): StateUtils {
        val parent = parent
        return if (!parent.applied && !parent.disposed) {
            val modified = modified
            val id = id
            // Merges are computed before taking the lock, against the parent's id and invalid set.
            // The conflict check then judges the child's writes relative to the parent.
            val optimisticMerges =
                if (modified != null) Snapshots.optimisticMerges(parent.snapshotId, this, parent.invalid) else null
            synchronized(Snapshots.lock) {
                Snapshots.validateOpen(this)
                if (modified != null && modified.size != 0) {
                    val validateResult: StateUtils =
                        innerApplyLocked(
                            parent.snapshotId,
                            modified,
                            optimisticMerges,
                            parent.invalid
                        )
                    // A conflict returns before anything in the parent changes, so applied and
                    // released stay false.
                    if (validateResult != ApplySuccess) return validateResult
                    val parentModified = parent.modified
                    // If the parent has no modified set, it adopts the child's set and the child
                    // drops its reference, so the two never share one set.
                    if (parentModified != null) {
                        parentModified.addAll(modified)
                    } else {
                        parent.modified = modified
                        this.modified = null
                    }
                } else {
                    closeAndUnpin()
                }
                if (parent.snapshotId < id) parent.advance()
                // Removing the child's id and the ids it replaced from the parent's invalid set
                // makes the child's records visible to the parent.
                parent.invalid = parent.invalid.clear(id).andNot(previousIds)
                parent.recordPrevious(id)
                // The child's pin is passed to the parent rather than released, and -1 marks the
                // child as no longer holding one.
                val previousPinnedIndex = pinnedIndex
                pinnedIndex = -1
                if (previousPinnedIndex >= 0) {
                    parent.previousPinnedSnapshots = parent.previousPinnedSnapshots + previousPinnedIndex
                }
                val previousIds = previousIds
                synchronized(Snapshots.lock) {
                    parent.previousIds = parent.previousIds.or(previousIds)
                }
                val previousPinnedSnapshots = previousPinnedSnapshots
                if (previousPinnedSnapshots.isNotEmpty()) {
                    val pinnedSnapshots = parent.previousPinnedSnapshots
                    // Appends to the parent's pins, or adopts the child's array outright when the
                    // parent has none.
                    parent.previousPinnedSnapshots = if (pinnedSnapshots.isNotEmpty()) {
                        pinnedSnapshots + previousPinnedSnapshots
                    } else {
                        previousPinnedSnapshots
                    }
                }
            }
            applied = true
            if (!released) {
                released = true
                parent.removeNested()
            }
            ApplySuccess
        } else {
            ApplyFailure()
        }
    }

    /**
     * Repeat calls do nothing once disposed. It also unregisters from the parent unless apply
     * already did.
     */
    override fun dispose() {
        if (!disposed) {
            super.dispose()
            if (!released) {
                released = true
                parent.removeNested()
            }
        }
    }
}
