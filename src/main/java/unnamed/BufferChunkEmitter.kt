/*
 * Walks the map's packed metadata groups and yields a KeyValueEntry into scope for each slot whose
 * metadata byte is below 0x80, reading the key and value at that slot.
 */
package unnamed

internal suspend fun BufferChunkEmitter(
    cache: CacheStore,
    scope: CoroutineScope3,
) {
    val lastIndex = cache.map.metadata.size - 2
    for (chunkId in 0..lastIndex) {
        val packed = cache.map.metadata[chunkId]
        // True unless every slot of the group is empty or deleted
        val isChunkFull = (packed.inv() shl 7) and packed and -9187201950435737472L != -9187201950435737472L
        if (isChunkFull) {
            // Only the last group gets 7 slots. With chunkId 3 and lastIndex 3, 0.inv() is -1 and
            // ushr(31) gives 1, so the count is 8 - 1. Earlier groups get 8.
            val numSlots = 8 - (chunkId - lastIndex).inv().ushr(31)
            repeat(numSlots) {
                val slot = (chunkId shl 3) + it
                val hash = packed.ushr(it shl 3) and 0xFFL
                val isSlotEmpty = hash < 0x80

                if (isSlotEmpty) {
                    val key = cache.map.keys[slot]
                    val value = cache.map.values[slot]
                    val sp = KeyValueEntry(1, key, value)
                    scope.yieldValue(sp)
                }
            }
            if (numSlots != 8) break
        }
    }
}
