/*
 * Orders the nodes of a dependency graph so that each node comes after the nodes it depends on. It
 * does this with a recursive depth-first walk that reads each node's dependency list from graph.
 * The caller supplies the output list and the set of nodes on the current path.
 */
package app.layout;

import androidx.collection.Q_2;
import androidx.core.util.e_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencySorter {
    public final e_2 pool = new e_2(10);
    public final Q_2 graph = new Q_2();
    public final ArrayList sorted = new ArrayList();
    public final HashSet visiting = new HashSet();

    // Depth-first visit that appends each node after its dependencies.
    public final void visit(Object obj, ArrayList nodes, HashSet visitedNodes) {
        // A node already in the output is skipped, so a shared dependency is added only once.
        // Reaching a node that is still on the current path means a cycle: with A→B→A, the walk
        // throws when it meets A again.
        if (nodes.contains(obj)) {
            return;
        }
        if (visitedNodes.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visitedNodes.add(obj);
        ArrayList arrayList = (ArrayList) this.graph.get(obj);
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                visit(arrayList.get(i), nodes, visitedNodes);
            }
        }
        // The node leaves the path before it is output, so a later branch that reaches it takes
        // the early return instead of reporting a false cycle. With A→[B] and B→[C], visiting A
        // outputs C, B, A.
        visitedNodes.remove(obj);
        nodes.add(obj);
    }
}
