/*
 * Compares items by a selected key in descending order, because compareValues gets b before a;
 * null keys therefore sort last.
 */
package unnamed

import java.util.Comparator

internal class KeyComparator<T>(
    @JvmField val keySelector: (T) -> Comparable<*>?
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(keySelector(b), keySelector(a))
    }
}
