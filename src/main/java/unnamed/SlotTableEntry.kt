/*
 * Gives a read view of one group in a slot table, found by its index. Each group occupies five
 * ints in the groups array, and bits of its second int decide whether the key, value and source
 * info come from that array or from the slots array. The version captured at creation is checked
 * by slotValue and iterator, which throw once the table's version has moved on.
 */
package unnamed

class SlotTableEntry(
    val table: SlotTable,
    val index: Int,
    val version: Int,
) : Group2, Iterable<Any?>, Mappable {

    override val key: Any
        get() = table.groups.let { g ->
            val addr = index * 5
            when {
                (g[addr + 1] and 0x20000000) != 0 ->
                    table.slots[objectKeyIndex(index, g)]!!
                else ->
                    g[addr]
            }
        }

    override val data: Iterable<Any?>
        get() {
            table.ensureGroupValid(index)
            return SlotIterable(table, index)
        }

    override val value: Any?
        get() = table.groups.let { g ->
            val addr = index * 5
            when {
                (g[addr + 1] and 0x40000000) == 0 -> null
                else -> table.slots[g[addr + 4]]
            }
        }

    override val sourceInfo: String?
        get() = table.groups.let { g ->
            val addr = index * 5
            val hasInfo = (g[addr + 1] and 0x10000000) != 0
            when {
                !hasInfo -> {
                    table.ensureGroupValid(index)
                    null
                }
                else -> table.slots[auxIndex(index, g)] as? String
            }
        }

    override val slotValue: Any?
        get() {
            if (table.version != version) {
                throwConcurrentModificationException()
            }
            val reader = table.openReader()
            try {
                return reader.readSlot(index)
            } finally {
                reader.close()
            }
        }

    override fun iterator(): Iterator<Any?> {
        if (table.version != version) {
            throwConcurrentModificationException()
        }
        table.ensureGroupValid(index)
        // Runs from index + 1 up to index plus the fourth int of this group.
        return SlotIterator(
            table,
            index + 1,
            table.groups[index * 5 + 3] + index,
        )
    }

    override fun asIterable(): Iterable<Any?> = this
}
