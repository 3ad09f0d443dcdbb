package unnamed

/**
 * kind 0 makes this an entry view of the map; any other kind makes it a key view.
 */
internal class MapViewSet( val kind: Int,  map: PersistentHashMapBuilder<Any?, Any?>) : AbstractMutableSet<Any?>() {
    val map: PersistentHashMapBuilder<Any?, Any?>

    override val size: Int
        get() = when (kind) {
            0 -> map.size
            else -> map.size
        }

    /**
     * Both views are read-only for adds and always throw.
     */
    override fun add(element: Any?): Boolean = when (kind) {
        0 -> {
            element as MutableMap.MutableEntry<*, *>?
            throw UnsupportedOperationException()
        }
        else -> throw UnsupportedOperationException()
    }

    /**
     * Returns `true` if the specified element is present in the collection, `false`
     * otherwise.
     */
    override fun contains(element: Any?): Boolean = when (kind) {
        // A null lookup can mean either a missing key or a stored null. The key check tells these
        // apart, so only a present key with a null value matches.
        0 -> element is MutableMap.MutableEntry<*, *> && run {
            val value = map[element.key]
            if (value != null) value == element.value
            else element.value == null && element.key in map
        }
        else -> element in map
    }

    /**
     * Returns `true` if the specified element was successfully removed from this
     * collection, `false` otherwise.
     */
    override fun remove(element: Any?): Boolean = when (kind) {
        // The entry is removed only when its key currently maps to that exact value.
        0 -> element is MutableMap.MutableEntry<*, *> && map.remove(element.key, element.value)
        else -> element in map && (map.remove(element) != null || true)
    }

    /**
     * Removes all elements from this collection.
     */
    override fun clear() =
        when (kind) {
            0-> map.clear()
            else -> map.clear()
    }

    /**
     * Returns an iterator over the elements contained in this collection.
     */
    override fun iterator(): MutableIterator<Any?> = when (kind) {
        0 -> WrappingIterator(map)
        else -> PersistentHashMapKeyIterator(map, Array<Slot>(8) { LinkedSlot(1) })
    }

    init {
        this.map = map
    }
}
