/*
 * A mutable map that edits a hash trie held in root and can snapshot it as a PersistentHashMap
 * through build. Each mutation passes the builder itself into the HashTable call, which reports a
 * replaced or removed value through oldValue and size changes through the builder, and returns the
 * new root. build hands back the cached snapshot when root is unchanged since the last build.
 * Lookups and removals accept only keys of type e.
 */
package unnamed

import androidx.compose.runtime.e
import kotlin.collections.AbstractMutableMap

/**
 * The mutable builder implementation for the persistent hash map.
 */
class PersistentHashMapBuilder : AbstractMutableMap<Any?, Any?>() {
    // 1. Fields
    lateinit var cachedMap: PersistentHashMap
    /**
     * Swapped for whatever each mutating trie call returns, so build can detect changes by
     * identity.
     */
    lateinit var root: HashTable
    override var size: Int = 0
    lateinit var ownership: CombineFunction2
    /**
     * Scratch slot that the trie fills with the replaced or removed value; it stays null when the
     * key was absent.
     */
    var oldValue: Any? = null
    var modCount: Int = 0

    // 2. Methods
    override fun put(key: Any?, value: Any?): Any? {
        // Cleared first so that a value left over from an earlier call is not returned for a new
        // key.
        oldValue = null
        root = root.put(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        // Only a PersistentMap, or another builder snapshotted through build, takes the trie
        // merge; any other map is copied entry by entry through super.putAll.
        val fromPm = if (from is PersistentMap) from else (from as? PersistentHashMapBuilder)?.build()

        if (fromPm != null) {
            // Merge the other map's trie into this one, counting the keys both maps share
            val intersectionCounter = Counter()
            intersectionCounter.count = 0
            val oldSize = size
            root = root.putAll(fromPm.root, 0, intersectionCounter, this)

            // Shared keys are overwritten, not added. For example, 3 keys here, 4 in the other map
            // and 2 in common give 4 + 3 - 2 = 5.
            val newSize = fromPm.size + oldSize - intersectionCounter.count
            // When the merge only overwrote existing keys the size is unchanged, and modCount is
            // left as it was.
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun clear() {
        root = HashTable.EMPTY
        updateSize(0)
    }

    override fun remove(key: Any?): Any? {
        // Keys that are not of type e count as absent, and the trie is never touched.
        if (key !is e) return null
        return removeKey(key) as MapValue?
    }

    override fun remove(key: Any?, value: Any?): Boolean {
        val oldSize = size

        // The trie returns null once its last entry is gone, so root falls back to EMPTY. A true
        // result depends on the trie shrinking size through the builder.
        root = root.removeEntry(key.hashCode(), key, value, 0, this) ?: HashTable.EMPTY
        return oldSize != size
    }

    override fun containsKey(key: Any?): Boolean {
        if (key !is e) return false

        return hasKey(key)
    }

    override fun containsValue(value: Any?): Boolean {
        if (value !is MapValue) {
            return false
        }

        return super.containsValue(value)
    }

    override fun get(key: Any?): Any? {
        if (key !is e) return null

        return findValue(key) as MapValue?
    }

    override val keys: MutableSet<Any?>
        get() {
            // 1 selects the key view
            return MapViewSet(1, this)
        }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        if (key !is e) return defaultValue

        return super.getOrDefault(key, defaultValue as MapValue?)
    }

    override val values: MutableCollection<Any?>
        get() {
            return ValuesView(this)
        }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() {
            // 0 selects the entry view
            return MapViewSet(0, this)
        }

    // 3. Non-standard methods

    fun build(): PersistentHashMap {
        val result: PersistentHashMap

        // cachedMap must be set before the first build, or the lateinit read throws.
        if (root === cachedMap.root) {
            result = cachedMap
        } else {
            // Reached only when root changed, so this path returns a new map and resets the
            // ownership.
            ownership = CombineFunction2(17)
            result = PersistentHashMap(root, size)
        }

        cachedMap = result
        return result
    }

    fun hasKey(key: Any?): Boolean {
        return root.containsKey(key.hashCode(), 0, key)
    }

    fun findValue(key: Any?): Any? {
        return root.getValue(key.hashCode(), 0, key)
    }

    fun removeKey(key: Any?): Any? {
        oldValue = null
        root = root.remove(key.hashCode(), key, 0, this) ?: HashTable.EMPTY
        return oldValue
    }

    /**
     * Each call bumps modCount, even when newSize equals the old size, as clear on an empty map
     * does.
     */
    fun updateSize(newSize: Int) {
        size = newSize
        ++modCount
    }
}
