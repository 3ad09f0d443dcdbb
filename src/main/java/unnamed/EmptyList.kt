/*
 * A shared zero-size persistent list: get returns null for any index, and set always throws
 * IllegalStateException.
 */
package unnamed

internal object EmptyList : AbstractPersistentList<Nothing>() {
    override fun get(index: Int): Nothing? = null

    override val size: Int
        get() = 0

    override fun set(index: Int, value: Nothing): Nothing = throw IllegalStateException()

    override fun iterator(): Iterator<Nothing>  = EmptyIterator()
}
