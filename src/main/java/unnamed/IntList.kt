/*
 * Growable list of primitive ints, backed by an IntArray whose used prefix is tracked by size. add
 * grows storage by half when it is full. get, set and removeAt check the index against size rather
 * than capacity. equals, hashCode and toString look only at the first size elements.
 */
package unnamed

import kotlin.collections.copyOf
import kotlin.math.max

class IntList constructor(initialCapacity: Int = 16) {
    @JvmField
    internal var elements = if (initialCapacity == 0) EmptyArrays.EMPTY_INT_ARRAY else IntArray(initialCapacity)

    @JvmField
    internal var size = 0

    fun add(element: Int) {
        // newSize holds the old size, which is the slot to write. Growth takes the larger of the
        // new size and 1.5 times the capacity, so a zero-capacity list grows to capacities 1, 2,
        // 3, 4 and then 6.
        val newSize = size++
        if (elements.size < size) {
            elements = elements.copyOf(max(size, elements.size * 3 / 2))
        }
        elements[newSize] = element
    }

    fun get(index: Int): Int {
        if (index !in 0 until size) {
            RuntimeChecks.throwIndexOutOfBounds("Index must be between 0 and size")
        }
        return elements[index]
    }

    fun removeAt(index: Int): Int {
        if (index !in 0 until size) {
            RuntimeChecks.throwIndexOutOfBounds("Index must be between 0 and size")
        }
        val old = elements[index]
        if (index != size - 1) {
            // Moves elements index+1 through size-1 down one slot. The stale copy in the old last
            // slot stays in the array but lies beyond size.
            elements.copyInto(elements, index, index + 1, size)
        }
        size--
        return old
    }

    operator fun set(index: Int, element: Int) {
        if (index !in 0 until size) {
            RuntimeChecks.throwIndexOutOfBounds("Index must be between 0 and size")
        }
        val old = elements[index]
        elements[index] = element
    }

    override fun equals(other: Any?): Boolean {
        return other is IntList &&
                other.size == size &&
                (0 until size).all { elements[it] == other.elements[it] }
    }

    override fun hashCode(): Int {
        // Each element is multiplied by 31 and the results are summed, so order does not change
        // the hash: [1, 2] and [2, 1] hash alike, while equals still tells them apart.
        return (0 until size).fold(0) { hash, index ->
            hash + elements[index].hashCode() * 31
        }
    }

    override fun toString(): String {
        return (0 until size).joinToString(separator = ", ", prefix = "[", postfix = "]", limit = -1, truncated = "...") {
            elements[it].toString()
        }
    }
}
