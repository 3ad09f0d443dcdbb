/*
 * Iterates a LongArray in order as a LongIterator, keeping a public cursor.
 */
package unnamed

import java.util.NoSuchElementException

class LongArrayIterator(@JvmField val array: LongArray) : LongIterator() {
    @JvmField var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed call leaves index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
