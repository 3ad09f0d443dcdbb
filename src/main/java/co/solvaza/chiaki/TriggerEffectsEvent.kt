/*
 * Bundles the left and right trigger effect types with their raw effect byte payloads, and defines
 * equality and hashing over all four fields.
 */
package co.solvaza.chiaki

data class TriggerEffectsEvent(
    val typeLeft: Int,
    val typeRight: Int,
    val left: ByteArray,
    val right: ByteArray
) : Event() {
    // Arrays are compared by reference; the hash uses their contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerEffectsEvent) return false
        if (typeLeft != other.typeLeft) return false
        if (typeRight != other.typeRight) return false
        if (left != other.left) return false
        if (right != other.right) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typeLeft
        result = 31 * result + typeRight
        // Each field is folded in by multiplying by 31, so swapping the left and right values
        // usually changes the hash.
        result = 31 * result + left.contentHashCode()
        result = 31 * result + right.contentHashCode()
        return result
    }
}
