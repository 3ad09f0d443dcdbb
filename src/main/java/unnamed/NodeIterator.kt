/*
 * Iterates a graph's destinations in slot order over its sparse array. Removal detaches the
 * current node from its parent, marks its slot deleted and flags the array as holding garbage.
 */
package unnamed

import java.util.NoSuchElementException

class NodeIterator(@JvmField val nodes: DestinationGraph) : MutableIterator<Destination> {
  @JvmField var index = -1
  @JvmField var canRemove = false

  override fun hasNext(): Boolean = index + 1 < nodes.destinations.size()

  override fun next(): Destination {
    if (!hasNext()) throw NoSuchElementException()
    canRemove = true
    return nodes.destinations.valueAt(++index) as Destination
  }

  override fun remove() {
    check(canRemove) { "You must call next() before you can remove an element" }

    // Detach the node from its graph
    val node = nodes.destinations.valueAt(index) as Destination
    node.parent = null

    // Then mark its slot as deleted
    val values = nodes.destinations.values
    // The garbage flag is set only when the slot was not already marked deleted.
    if (values[index] !== SparseArraySentinels.DELETED) {
      values[index] = SparseArraySentinels.DELETED
      nodes.destinations.garbage = true
    }
    // index steps back one so that the pre-incrementing next() reads this position again, and
    // canRemove resets so each remove needs a fresh next().
    index--
    canRemove = false
  }

}
