/*
 * Fixed-capacity object pool kept as a stack: release pushes to items[size] and acquire pops the
 * top, so the last instance released is the first handed out.
 */
package unnamed

open class ArrayPool : ObjectPool {
    @JvmField
    var size: Int = 0

    @JvmField
    val items: Array<Any?>

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any?>(maxSize)
    }

    constructor() {
        items = arrayOfNulls<Any?>(256)
    }

    /**
     * The identity scan rejects a double release with an exception; a full pool keeps nothing and
     * returns false.
     */
    override fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val acquired = items[size]
            // Nulls the vacated slot so the pool holds no reference to an object it has handed
            // out.
            items[size] = null
            return acquired as Any
        }
        return null
    }

    open fun restore(entry: PoolEntry?) {
        if (size < items.size) {
            items[size] = entry as Any?
            size++
        }
    }
}
