/*
 * Lazily yields keys from a CacheStore table by scanning its control words group by group. Each
 * word covers eight slots with one byte per slot, and a key is yielded for each slot whose byte
 * marks it occupied. Groups whose word matches the mask constant are skipped whole.
 */
package unnamed

suspend fun SequenceScope<Any?>.emitSlots(source: CacheStore) {
    val table = source.table
    val keySlots = table.slots
    val controlWords = table.controlBytes
    // Words up to index size-2 are scanned, so four words mean groups 0 to 2, and fewer than two
    // words yield nothing.
    val lastGroupIndex = controlWords.size - 2
    if (lastGroupIndex < 0) return

    var pageIndex = 0
    while (true) {
        val controlWord = controlWords[pageIndex]
        val mask = (controlWord.inv() shl 7) and controlWord and -9187201950435737472L
        if (mask != -9187201950435737472L) {
            // Group 2 begins at slot 16, because each group covers eight slots.
            val pageOffset = pageIndex shl 3
            // only 7 slots are scanned in the last group
            val slotLimit = if (pageIndex < lastGroupIndex) 8 else 7
            val maskedWord = controlWord
            var rollingMask = maskedWord

            for (slotIndex in 0 until slotLimit) {
                // a control byte below 0x80 marks an occupied slot
                if ((rollingMask and 0xFFL) < 128L) {
                    val key = keySlots[pageOffset + slotIndex]
                    yield(key)
                }
                // Shifts the next slot's byte into the low eight bits for the check above.
                rollingMask = rollingMask shr 8
            }
        }
        if (pageIndex == lastGroupIndex) break
        pageIndex++
    }
}
