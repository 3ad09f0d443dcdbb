package unnamed

class JoinedKey(
    val left: Int?,
    val right: Any?
) {
    /**
     * Two keys are equal only when both parts are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // A null left contributes zero, since equals accepts a null left. An enum
        // in right contributes its ordinal, so the hash does not depend on identity hash codes.
        var result = left?.hashCode() ?: 0
        result = 31 * result + when (right) {
            is Enum<*> -> right.ordinal
            null -> 0
            else -> right.hashCode()
        }
        return result
    }

    override fun toString(): String = "JoinedKey(left=$left, right=$right)"
}
