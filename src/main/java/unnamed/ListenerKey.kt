package unnamed

class ListenerKey(@JvmField val holder: Holder, @JvmField val callback: Function1<*, *>) {
    @JvmField
    val key = this.holder.value

    /** Equal when the holder values are equal and the callbacks are the same instance */
    override fun equals(other: Any?): Boolean {
        return other is ListenerKey && this.holder.value == other.holder.value && this.callback === other.callback
    }

    /**
     * Uses the same fields as equals, so equal keys always produce equal hashes.
     */
    override fun hashCode(): Int {
        val result: Int = this.holder.value.hashCode() * 31
        return this.callback.hashCode() + result
    }

}
