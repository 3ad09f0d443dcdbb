package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Implementation of [MutableListIterator] for a [MutableListBuilder].
 * It wraps a tree iterator that moves through the data in the trie and updates it if needed.
 */
internal class PersistentVectorIterator<T>(
    val vector: MutableListBuilder<T>,
    index: Int,
) : AbstractListIterator<T>(index, vector.size) {
    var modCount = vector.modCount
    var lastReturned = -1
    var leafIterator: TrieIterator<T>? = null

    init {
        updateRoot()
    }

    override fun add(element: T) {
        checkForComodification()
        vector.add(index, element)
        index += 1
        size = vector.size
        // Re-read after this iterator's own edit so its next comodification check passes.
        modCount = vector.modCount
        lastReturned = -1
        updateRoot()
    }

    /**
     * Assigns the trie iterator and updates it, if needed.
     */
    fun updateRoot() {
        val root = vector.root
        // A null root means every element is still held in the tail buffer.
        if (root == null) {
            leafIterator = null
            return
        }
        // index of the first element that is kept in the tail buffer
        val tailOffset = (vector.size - 1) and 0x1f.inv()
        // Each trie level consumes 5 index bits: shift 0 gives one path level, shift 5 gives two.
        val rootSize = 1 + vector.shift / 5
        // Clamped so a cursor inside the tail leaves the trie iterator parked at the trie's end.
        val rootIndex = this.index.coerceAtMost(tailOffset)
        val iterator = leafIterator
        if (iterator == null) {
            leafIterator = TrieIterator(root, rootIndex, tailOffset, rootSize)
        } else {
            iterator.index = rootIndex
            iterator.size = tailOffset
            iterator.rootSize = rootSize
            if (iterator.path.size < rootSize) iterator.path = arrayOfNulls(rootSize)
            iterator.path[0] = root
            val isLastLeaf = rootIndex == tailOffset
            iterator.isLastLeaf = isLastLeaf
            // At the trie end rootIndex is not a trie element, so the path is seated one element
            // back.
            iterator.reseatPath(rootIndex - (if (isLastLeaf) 1 else 0), 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastReturned = index
        val leafIterator = leafIterator
        if (leafIterator == null) { // still inside the tail
            val tail = vector.tail
            return tail[index++]
        }
        // iterating a complete tree
        if (leafIterator.hasNext()) {
            index += 1
            return leafIterator.next()
        }
        // iterator returned all the elements from the trie, element is in tail
        val tail = vector.tail
        // The trie holds exactly tailOffset elements, so the tail slot is the list index minus
        // that.
        val next = tail[index - leafIterator.size]
        index += 1
        return next
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastReturned = index - 1
        val leafIterator = leafIterator
        if (leafIterator == null) { // still inside the tail
            val tail = vector.tail
            index -= 1
            return tail[index]
        }
        // iterating a complete tree
        return when {
            // element is in tail
            index > leafIterator.size -> {
                val tail = vector.tail
                index -= 1
                tail[index - leafIterator.size]
            }

            else -> {
                index -= 1
                leafIterator.previous()
            }
        }
    }


    override fun remove() {
        checkForComodification()
        // remove and set need a preceding next or previous; add and remove reset lastReturned to
        // -1.
        if (lastReturned == -1) throw IllegalStateException()
        vector.removeAt(lastReturned)
        // After next() lastReturned is index - 1, so the cursor steps back; after previous() it
        // already equals index.
        if (lastReturned < index) index = lastReturned
        size = vector.size
        modCount = vector.modCount
        lastReturned = -1
        updateRoot()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastReturned == -1) throw IllegalStateException()
        vector[lastReturned] = element
        modCount = vector.modCount
        updateRoot()
    }

    fun checkForComodification() {
        if (modCount != vector.modCount)
            throw ConcurrentModificationException()
    }
}
