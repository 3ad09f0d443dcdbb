/*
 * Growable byte buffer: ensureCapacity at least doubles the lateinit array, which must be set
 * first, and build copies out only the first size bytes.
 */
package unnamed

class ByteArrayBuilder : ByteSinkBase() {
    lateinit var bytes: ByteArray

    @JvmField
    var size = 0

    override fun ensureCapacity(i: Int) {
        if (bytes.size < i) bytes = bytes.copyOf(bytes.size.times(2).coerceAtLeast(i))
    }

    override fun currentSize(): Int = size

    override fun build(): Any = ByteArrayResult(bytes.copyOf(size))
}
