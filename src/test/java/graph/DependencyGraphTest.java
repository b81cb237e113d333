/*
 * Tests DependencyGraph. get() builds a GraphHolder from four suppliers and fetches the map and
 * set lazily, once each, on first use. visit() walks the edges stored in dependencyMap depth-first
 * and adds each node after its dependencies. A shared node is added once, and a cycle ends in a
 * RuntimeException.
 */
package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import collect.NodeMap;
import model.GraphHolder;
import model.ListItem;
import model.PrimaryItem;

import org.junit.Test;

public class DependencyGraphTest {

    @Test
    public void getFetchesMapAndSetOnFirstUseAndOnce() {
        PrimaryItem primary = new PrimaryItem();
        ListItem list = new ListItem();
        AtomicInteger mapCalls = new AtomicInteger();
        AtomicInteger setCalls = new AtomicInteger();
        // The suppliers are passed in the order primary item, map, list item, set. The map and set
        // suppliers count how often they are called.
        DependencyGraph graph = new DependencyGraph(() -> primary, () -> mapCalls.incrementAndGet(),
                () -> list, () -> setCalls.incrementAndGet());
        GraphHolder holder = (GraphHolder) graph.get();
        assertSame(primary, holder.primaryItem);
        assertSame(list, holder.listItem);
        // Building the holder has not yet called the map or set supplier.
        assertEquals(0, mapCalls.get() + setCalls.get());
        // The first get() calls the supplier (count 1), and the second returns the kept value
        // without calling it again.
        assertEquals(1, holder.dependencyMap.get());
        assertEquals(1, holder.dependencyMap.get());
        assertEquals(1, holder.set.get());
        assertEquals(1, holder.set.get());
        assertEquals(1, mapCalls.get());
        assertEquals(1, setCalls.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void visitPutsDependenciesFirstOnceAndRejectsCycles() {
        DependencyGraph graph = new DependencyGraph();
        // The cast assumes that the no-argument constructor fills dependencyMap with a NodeMap.
        NodeMap<Object, ArrayList<Object>> edges = (NodeMap<Object, ArrayList<Object>>) graph.dependencyMap;
        // A needs B and C, B needs C: C is shared.
        edges.put("A", new ArrayList<>(Arrays.asList("B", "C")));
        edges.put("B", new ArrayList<>(Arrays.asList("C")));
        ArrayList<Object> result = new ArrayList<>();
        graph.visit("A", result, new HashSet<>());
        // Trace: visit A goes to B, B goes to C, and C has no edges so it is added; then B is
        // added. A's second edge, C, is already visited and skipped, and A is added last, giving
        // C, B, A.
        assertEquals(Arrays.asList("C", "B", "A"), result);

        // C needing A closes the loop A to B to C to A. A fresh list and visited set make sure
        // that only the cycle causes the throw.
        edges.put("C", new ArrayList<>(Arrays.asList("A")));
        assertThrows(RuntimeException.class, () -> graph.visit("A", new ArrayList<>(), new HashSet<>()));
    }
}
