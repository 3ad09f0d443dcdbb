/*
 * Growable byte buffer whose valid bytes are the first size entries of buffer; getBytes returns a
 * copy trimmed to that length.
 */
package unnamed

internal class ByteArrayBuffer : ByteSinkBase() {
    var buffer = ByteArray(0)
    var size = 0
    override fun getBytes(): ByteArray {
        return buffer.copyOf(size)
    }

    override val count: Int
        get() = size

    /**
     * Grows to the larger of double the current length and i: length 4 needing 5 becomes 8,
     * needing 20 becomes 20, and from length 0 it grows to exactly i.
     */
    override fun ensureCapacity(i: Int) {
        if (buffer.size < i) {
            val neo = buffer.size * 2
            buffer = buffer.copyOf(if (i < neo) neo else i)
        }
    }
}
