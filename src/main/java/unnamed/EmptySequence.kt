package unnamed

/**
 * A minimal implementation of the [Sequence] interface that does not return any elements.
 */
internal object EmptySequence : Sequence<Nothing>, TrimmableSequence {

    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()

    /**
     * Dropping or taking any count still yields the same empty object.
     */
    override fun drop(n: Int): Sequence<Nothing> = EmptySequence

    override fun take(n: Int): Sequence<Nothing> = EmptySequence
}
