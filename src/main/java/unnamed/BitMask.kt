/*
 * Records which bit positions lie past a descriptor's size. Up to 64 elements this uses a single
 * Long mask. Beyond 64, it uses an array of Longs whose last entry marks the unused high bits.
 */
package unnamed

class BitMask {
    val descriptor: Any
    var tailMask: Long
    val readIfAbsent: LambdaBase
    val bits: Any

    constructor(descriptor: ElementDescriptor, readIfAbsent: ReadIfAbsentFn) {
        this.descriptor = descriptor
        this.readIfAbsent = readIfAbsent
        val size = descriptor.size()
        if (size <= 64) {
            // bits at positions from size upward are set
            this.tailMask = if (size != 64) -1L shl size else 0L
            this.bits = EMPTY_LONG_ARRAY
        } else {
            this.tailMask = 0L
            // One Long per 64 positions after the first 64: size 100 gives 99 ushr 6 = 1 entry,
            // size 129 gives 2.
            val longChunks = LongArray((size - 1) ushr 6)
            val fillBits = size and 63
            if (fillBits != 0) {
                // The shift count is taken mod 64, so size 100 sets bits 36 to 63 of the last
                // entry; when size is a multiple of 64, that entry is fully used and stays 0.
                longChunks[longChunks.lastIndex] = -1L shl size
            }
            this.bits = longChunks
        }
    }

    constructor() {
        AppConfig.DEFAULT
        val ioDispatcher = IoDispatchers.IO
        val urlFactory = JsonFactory.urlFactory
        val bitmapFactory = JsonFactory.bitmapFactory
        this.tailMask = 1000L
        this.descriptor = ioDispatcher
        this.readIfAbsent = urlFactory
        this.bits = bitmapFactory
    }

    public companion object {
        public val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
    }
}
