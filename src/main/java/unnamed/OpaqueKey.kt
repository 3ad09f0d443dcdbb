/*
 * Key wrapper whose equality and hash depend only on its string. Two instances with equal strings
 * therefore act as the same map key.
 */
package unnamed

class OpaqueKey internal constructor(@JvmField val key: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpaqueKey) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String = "OpaqueKey(key=$key)"
}
