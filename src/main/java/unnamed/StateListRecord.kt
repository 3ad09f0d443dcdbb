/*
 * Snapshot record holding a list with its size and modification counter. assign copies all three
 * under the global snapshot lock, and create makes a record for the new id that shares the list.
 */
package unnamed

public class StateListRecord(
    snapshotId: Long,
    list: ImmutableItemList
) : SnapshotRecord(snapshotId) {

    @JvmField
    public var list: ImmutableItemList = list

    @JvmField
    public var size: Int = 0

    @JvmField
    public var modCount: Int = 0

    override fun assign(record: SnapshotRecord) {
        synchronized(SnapshotGlobals.lock) {
            // A record of another type throws ClassCastException.
            record as StateListRecord
            list = record.list
            size = record.size
            modCount = record.modCount
        }
    }

    override fun create(snapshotId: Long): SnapshotRecord {
        // The new record starts with size and modCount at 0, not copied from this record.
        return StateListRecord(snapshotId, list)
    }
}
