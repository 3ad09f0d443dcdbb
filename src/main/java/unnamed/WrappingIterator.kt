/*
 * Exposes three kinds of source through one mutable iterator: trie map builder entries, array
 * elements and a collection's items. Each constructor picks the source and fixes mode, and every
 * call dispatches on mode.
 */
package unnamed

class WrappingIterator : MutableIterator<Any?>, IteratorMarker {
    // 0: trie map entries, 1: array elements, 2: items of a read-only collection
    val mode: Int
    val source: Iterator<*>

    constructor(array: Array<Any?>) {
        mode = 1
        source = ArrayIterators.iterator(array)
    }

    constructor(builder: TrieMapBuilder) {
        mode = 0
        // Each of the eight node iterator slots is created with a reference to this wrapper before
        // the entry iterator is built over the builder.
        val slots = Array<TrieNodeIterator>(8) { TrieNodeEntryIterator(this) }
        source = TrieMapEntryIterator(builder, slots)
    }

    constructor(collection: ItemSource) {
        mode = 2
        source = collection.items.iterator()
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> (source as TrieMapEntryIterator).hasNextEntry
            1 -> (source as ArrayElementIterator).hasNext()
            else -> source.hasNext()
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> (source as TrieMapEntryIterator).next()
            1 -> (source as ArrayElementIterator).next()
            else -> source.next()
        }
    }

    /**
     * Only mode 0 forwards removal to the trie entry iterator; the array and read-only collection
     * modes throw UnsupportedOperationException.
     */
    override fun remove() {
        when (mode) {
            0 -> (source as TrieMapEntryIterator).remove()
            1 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
