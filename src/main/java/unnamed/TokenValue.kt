package unnamed

/** Wraps a string; equality, hash and text are those of the wrapped value. **/
class TokenValue(val value: String) {
    /**
     * Only the wrapped strings are compared, so two instances with the same text are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is TokenValue && this.value == other.value

    /**
     * Matches equals, so equal tokens hash alike.
     */
    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = this.value

    companion object {
        @JvmStatic
        fun of(value: String) = TokenValue(value)
    }
}
