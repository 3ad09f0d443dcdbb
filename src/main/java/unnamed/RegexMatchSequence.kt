package unnamed

/** Lazily yields the matches found in [input] from [startIndex] on, using [getNextMatch]. */
public class RegexMatchSequence(
    public val input: CharSequence,
    public val startIndex: Int,
    public val getNextMatch: (input: CharSequence, startIndex: Int) -> String?
) : Sequence<String> {

    /**
     * Each call builds a new iterator from this sequence's fields.
     */
    override fun iterator(): Iterator<String> = RegexMatchIterator(this)
}
