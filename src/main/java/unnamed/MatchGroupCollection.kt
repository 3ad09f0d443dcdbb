/*
 * A read-only collection over one of two sources: the capture groups of a MatcherHolder, or the
 * values of a PersistentMap. Each operation checks kind and casts source to match, so each
 * constructor fixes which branches run.
 */
package unnamed

import kotlin.collections.AbstractCollection
import kotlin.text.MatchGroup

// Kind 0 exposes the groups of a matcher, kind 1 the values of a map.
public class MatchGroupCollection private constructor(
    val kind: Int,
    val source: Any
) : AbstractCollection<Any?>() {

    public constructor(holder: MatcherHolder) : this(0, holder)

    public constructor(map: PersistentMap<*, *>) : this(1, map)

    override val size: Int
        get() {
            return when (kind) {
                0 -> {
                    val holder = source as MatcherHolder
                    // groupCount leaves out group 0, the whole match, so one is added; a pattern
                    // with two groups gives size 3.
                    holder.matcher.groupCount() + 1
                }
                else -> (source as PersistentMap<*, *>).size
            }
        }

    override fun isEmpty(): Boolean {
        return when (kind) {
            // Group 0 is always present, so a matcher view is never empty.
            0 -> false
            else -> super.isEmpty()
        }
    }

    override fun contains(element: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Only a MatchGroup or null can be an element, so any other type returns false
                // without a scan.
                if (element !is MatchGroup?) return false
                super.contains(element)
            }
            else -> {
                val map = source as PersistentMap<*, *>
                map.containsValue(element)
            }
        }
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> {
                // The indices 0 until size are mapped lazily, so groups are built only as
                // iteration reaches them.
                val sequence = indices
                    .asSequence()
                    .mapSequence(LambdaDispatcher(this, 13))

                SequenceIterator(sequence)
            }
            else -> {
                val map = source as PersistentMap<*, *>

                val table = map.table
                val slots = Array<Slot>(8) { ValueSlot(2) }

                TableIterator(table, slots)
            }
        }
    }

    public fun groupAt(index: Int): MatchGroup? {
        val holder = source as MatcherHolder
        val matcher = holder.matcher
        // Matcher.start gives -1 for a group that did not take part in the match, which makes
        // range.first negative and the result null.
        val range = matcher.start(index) until matcher.end(index)
        return if (range.first < 0) {
            null
        } else {
            val value = holder.matcher.group(index)
            MatchGroup(value, range)
        }
    }
}
