/*
 * Orders nodes so that each comes after the nodes it depends on, using a depth-first walk over the
 * adjacency map.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

public final class TopologicalSorter {
    /**
     * Maps each node to an ArrayList of its dependencies; a missing entry means the node has none.
     */
    public final SimpleArrayMap adjacency = new SimpleArrayMap(0);
    public final Pools.SimplePool colorPool = new Pools.SimplePool(10);
    public final HashSet defaultSet = new HashSet<>();
    public final ArrayList defaultSorted = new ArrayList<>();

    // Depth-first visit: appends a node after all of its dependencies, failing on a cycle.
    public final void visit(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (sorted.contains(node)) {
            return;
        }
        // A node that is still on the current path has been reached again, e.g. A→B→A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList list = (ArrayList) this.adjacency.get(node);
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                visit(list.get(i), sorted, visiting);
            }
        }
        // Removed before appending, so a later branch that reaches this node hits the sorted check
        // instead.
        visiting.remove(node);
        sorted.add(node);
    }
}
