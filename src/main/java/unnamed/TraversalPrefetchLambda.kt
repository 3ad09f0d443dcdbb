/*
 * Acts as a traversal visitor whose mode decides what each visited value leaves in the shared
 * holder and what it returns to the traversal.
 */
package unnamed

class TraversalPrefetchLambda(
    val holder: KeyResult<Any?>,
    val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            holder.element = value as FocusTarget
            true
        }
        // Stores the node and returns false only when it is detached; attached nodes return true
        // and leave the holder as it was.
        1 -> {
            val node = value as PrefetchNode
            if ((node as NodeInfo).node.isDetached) {
                holder.element = node
                false
            } else {
                true
            }
        }
        // Appends each node's prefetch item to the holder's list, creating the list on first use,
        // and returns the skip-subtree result.
        2 -> {
            val node = value as PrefetchNode
            val added = (node as PrefetchStateNode)._prefetchItem
            var list = holder.element as MutableList<Any?>?
            if (list != null) {
                list.add(added)
            } else {
                list = mutableListOf(added)
            }
            holder.element = list
            TraversalResult.SkipSubtreeAndContinueTraversal
        }
        else -> {
            holder.element = value as Event
            Unit
        }
    }
}
