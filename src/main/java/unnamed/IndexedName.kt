/*
 * Pairs a name with an integer index; both fields are immutable.
 */
package unnamed

class IndexedName(@JvmField val index: Int, @JvmField val name: String)
