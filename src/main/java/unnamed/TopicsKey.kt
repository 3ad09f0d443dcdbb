/*
 * Wraps a topic list as a key that compares its topics as sets.
 */
package unnamed

import java.util.HashSet
import java.util.Objects

class TopicsKey(val topics: ArrayList<*>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsKey) {
            return false
        }
        if (topics.size != other.topics.size) {
            return false
        }

        // Once sizes match, order and duplicates are ignored: [a, a, b] equals [a, b, b]; hashCode
        // also hashes the set, matching equals.
        return HashSet(topics) == HashSet(other.topics)

    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=" + topics
    }
}
