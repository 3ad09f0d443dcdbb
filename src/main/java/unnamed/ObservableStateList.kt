/*
 * Implements a MutableList whose contents live in a chain of snapshot records, with reads going
 * through readable, which asks Snapshots for the record the current snapshot may see. Each
 * StateListRecord holds an immutable PersistentItemList plus two counters: size, which acts as a
 * write version rather than an element count, and modCount, which counts structural changes and is
 * exposed as modification. Writers share one optimistic loop. They copy the version and list under
 * StateListSync.sync, build a new persistent list with no lock held, then take Snapshots.lock and
 * let commit install the list only if the version is unchanged, retrying otherwise. Iterators and
 * sub-lists are handed this list itself through ListIteratorImpl and SubList.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class ObservableStateList<T> : StateObject, MutableList<T>, RandomAccess {
    /**
     * Newest record of the chain; prependStateRecord pushes records in front of it, and Snapshots
     * walks from here to find the readable or writable record.
     */
    @JvmField
    var head: StateListRecord<T>

    /**
     * Starts the chain with a record stamped by snapshot.nextId(). When the creating snapshot is
     * not the GlobalSnapshot, a second record with id 1 and the same empty leaf is linked behind
     * it, so the chain holds two records from the start.
     */
    init {
        val empty = PersistentVectorLeaf.EMPTY
        val snapshot = Snapshots.currentSnapshot()
        head = StateListRecord(snapshot.nextId(), empty)
        if (snapshot !is GlobalSnapshot) {
            head.next = StateListRecord<T>(1, empty)
        }
    }

    companion object {
        // Applies the new list only if no other write happened since [size] was read.
        @JvmStatic
        fun <T> commit(
            state: StateListRecord<T>,
            size: Int,
            list: PersistentItemList<T>,
            incrementModCount: Boolean
        ): Boolean = synchronized(StateListSync.sync) {
            // size is compared as a version: every successful commit bumps it by one, whatever the
            // new list's length. A writer that read 5 and lost a race to one that moved it to 6
            // gets false here and goes round its loop again.
            if (state.size == size) {
                state.list = list
                // modCount moves only for structural edits; set passes false, so replacing an
                // element leaves modification unchanged.
                if (incrementModCount) state.modCount++
                state.size++
                true
            } else false
        }
    }

    /**
     * Pushes the record to the front of the chain as the new head; the cast assumes only
     * StateListRecord values are passed in.
     */
    override fun prependStateRecord(value: StateRecord) {
        value.next = head
        head = value as StateListRecord<T>
    }

    override fun firstStateRecord(): StateRecord = head

    /**
     * The query members read through this record, while toString, modification and the writers
     * take Snapshots.current(head) instead.
     */
    val readable: StateListRecord<T>
        get() = Snapshots.readable(head, this) as StateListRecord<T>

    override fun toString(): String {
        return "SnapshotStateList(value=${(Snapshots.current(head) as StateListRecord<T>).list})@${hashCode()}"
    }

    /**
     * Element count of the visible list, distinct from the record's size field, which serves as a
     * write version.
     */
    override val size: Int
        get() = readable.list.size

    override fun contains(element: T): Boolean {
        val current = readable.list
        return current.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        val current = readable.list
        return current.containsAll(elements)
    }

    override fun get(index: Int): T = readable.list[index]

    override fun indexOf(element: T): Int {
        val current = readable.list
        return current.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        val current = readable.list
        return current.isEmpty()
    }

    /**
     * Plain iteration uses the same ListIteratorImpl as listIterator(), starting at index 0.
     */
    override fun iterator(): MutableIterator<T> = listIterator()

    override fun lastIndexOf(element: T): Int {
        val current = readable.list
        return current.lastIndexOf(element)
    }

    /**
     * Returns false without writing when the persistent add produces a list equal to the current
     * one; otherwise it loops until a commit succeeds and returns true.
     */
    override fun add(element: T): Boolean {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            // Version and list are read together under StateListSync.sync so they describe the
            // same record; commit rechecks that version under the same lock.
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            // The new list is built outside both locks, which is why commit must recheck the
            // version before installing it.
            val newList = current.add(element)
            if (newList == current) return false
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                // writableRecord picks or creates the record the active snapshot may change;
                // commit succeeds only if that record's size still equals the one read above.
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            // Runs even when commit failed; the loop then starts over with a fresh read.
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return true
    }

    /**
     * Same retry loop as add(element) but with no result; an insert that leaves the list equal to
     * the old one writes nothing.
     */
    override fun add(index: Int, element: T) {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val newList = current.add(index, element)
            if (newList == current) return
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
    }

    /**
     * Built on mutate, so the insert runs against a builder and may run again if a concurrent
     * write wins the commit.
     */
    override fun addAll(index: Int, elements: Collection<T>): Boolean =
        mutate { it.addAll(index, elements) }

    /**
     * Appends the whole collection in a single commit; if the resulting list equals the current
     * one, nothing is written and false is returned.
     */
    override fun addAll(elements: Collection<T>): Boolean {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val newList = current.addAll(elements)
            if (newList == current) return false
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return true
    }

    /**
     * Unlike the other writers, clear has no retry loop or version check. It installs the empty
     * leaf unconditionally and bumps both size and modCount, even when the list was already empty.
     */
    override fun clear() {
        val record = head
        val snapshot = synchronized(Snapshots.lock) {
            val active = Snapshots.currentSnapshot()
            val state = Snapshots.writableRecord(record, this, active) as StateListRecord<T>
            // Lock order here is Snapshots.lock, then StateListSync.sync, the same order the other
            // writers reach by calling commit inside Snapshots.lock.
            synchronized(StateListSync.sync) {
                state.list = PersistentVectorLeaf.EMPTY
                state.size++
                state.modCount++
            }
            active
        }
        Snapshots.notifyWrite(snapshot, this)
    }

    override fun listIterator(): MutableListIterator<T> = ListIteratorImpl(this, 0)

    override fun listIterator(index: Int): MutableListIterator<T> = ListIteratorImpl(this, index)

    /**
     * Removes only the first element equal to element, found through indexOf on the cast
     * AbstractPersistentItemList. When nothing matches, newList stays the current list and false
     * is returned without a write.
     */
    override fun remove(element: T): Boolean {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val abstractList = current as AbstractPersistentItemList<T>
            var newList: PersistentItemList<T> = abstractList
            val index = abstractList.indexOf(element)
            if (index != -1) {
                newList = newList.removeAt(index)
            }
            if (newList == current) return false
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return true
    }

    /**
     * Drops every list item for which elements.contains is true, so all duplicates go. elements is
     * queried once per item on each attempt.
     */
    override fun removeAll(elements: Collection<T>): Boolean {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val newList = (current as AbstractPersistentItemList<T>).removeAll { elements.contains(it) }
            if (newList == current) return false
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return true
    }

    /**
     * old is taken from the readable record before the loop, while the loop edits
     * Snapshots.current(head). A result equal to the current list ends the loop without writing,
     * and old is still returned.
     */
    override fun removeAt(index: Int): T {
        val old = get(index)
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val newList = current.removeAt(index)
            if (newList == current) break
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return old
    }

    /**
     * Runs through mutate, keeping only the items contained in elements; the mutator's result is
     * returned even when nothing changed.
     */
    override fun retainAll(elements: Collection<T>): Boolean =
        mutate { it.retainAll(elements) }

    /**
     * Returns the value read before the loop. commit gets false here, so a replacement bumps the
     * version but not modification.
     */
    override fun set(index: Int, element: T): T {
        val old = get(index)
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!
            val newList = current.set(index, element)
            if (newList == current) break
            val record = head
            var committed = false
            val snapshot = synchronized(Snapshots.lock) {
                val active = Snapshots.currentSnapshot()
                committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, false)
                active
            }
            Snapshots.notifyWrite(snapshot, this)
            if (committed) break
        }
        return old
    }

    /**
     * Accepts 0 <= fromIndex <= toIndex <= size. For a list of 3, (1, 3) and (3, 3) pass, while
     * (2, 1) or (0, 4) throw. The SubList is given this list, not a copy.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        if (!(fromIndex in 0..toIndex && toIndex <= size)) {
            Preconditions.throwIllegalArgumentException("fromIndex or toIndex are out of bounds")
        }
        return SubList(this, fromIndex, toIndex)
    }

    /**
     * modCount of the current record; it changes on structural writes and clear but not on set.
     */
    val modification: Int
        get() = (Snapshots.current(head) as StateListRecord<T>).modCount

    /**
     * Runs mutator against a builder of the current list and returns whatever it reports, even
     * when the built list is unchanged and nothing is written.
     */
    fun mutate(mutator: (MutableList<T>) -> Boolean): Boolean {
        while (true) {
            var size = 0
            var list: PersistentItemList<T>? = null
            synchronized(StateListSync.sync) {
                val state = Snapshots.current(head) as StateListRecord<T>
                size = state.size
                list = state.list
            }
            val current = list!!

            val builder = current.builder()
            val result = mutator(builder)

            val newList = builder.build()
            if (newList != current) {
                val record = head
                var committed = false
                val snapshot = synchronized(Snapshots.lock) {
                    val active = Snapshots.currentSnapshot()
                    committed = commit(Snapshots.writableRecord(record, this, active) as StateListRecord<T>, size, newList, true)
                    active
                }
                Snapshots.notifyWrite(snapshot, this)
                // A lost race reruns mutator on the newer list, so mutator can be called more than
                // once and must not rely on running only once.
                if (!committed) continue
            }
            return result
        }
    }
}
