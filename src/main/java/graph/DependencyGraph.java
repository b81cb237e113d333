/*
 * get assembles a GraphHolder from the four fields. It calls the primary and list providers
 * directly and wraps the map and set providers in DoubleCheck lazies, which resolve at most once,
 * on first use. visit runs a depth-first topological sort over dependencyMap and appends each node
 * only after all of its dependencies.
 */
package graph;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Provider;

import collect.NodeMap;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import pool.PoolProvider;

import model.GraphHolder;
import model.ListItem;
import model.PrimaryItem;

public final class DependencyGraph implements Provider {

	public final Object primaryProvider;
	public final Object dependencyMap;
	public final Object listProvider;
	public final Object setProvider;

	public DependencyGraph(Provider primaryProvider, Provider dependencyMap, Provider listProvider, Provider setProvider) {
		this.primaryProvider = primaryProvider;
		this.dependencyMap = dependencyMap;
		this.listProvider = listProvider;
		this.setProvider = setProvider;
	}
	
	public DependencyGraph() {
		this.primaryProvider = new PoolProvider<>(10, 1);
		this.dependencyMap = new NodeMap();
		this.listProvider = new ArrayList();
		this.setProvider = new HashSet();
	}

	@Override
	public final Object get() {
		PrimaryItem primaryItem = (PrimaryItem) ((Provider)(this.primaryProvider)).get();
		Lazy dependencyMapLazy = DoubleCheck.lazy((Provider<Object>) this.dependencyMap);
		ListItem listItem = (ListItem) ((Provider)(this.listProvider)).get();
		Lazy setProviderLazy = DoubleCheck.lazy((Provider<Object>) this.setProvider);
		return new GraphHolder(primaryItem, dependencyMapLazy, listItem, setProviderLazy);
	}

	/**
	 * result holds finished nodes in dependency order, and visited holds the nodes on the current
	 * path; a node met again while still on the path means a cycle. For edges A→B and B→C,
	 * visiting A yields [C, B, A].
	 */
	public final void visit(Object node, ArrayList result, HashSet visited) {
		if (result.contains(node)) {
			return;
		}

		if (visited.contains(node)) {
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
		visited.add(node);
		@SuppressWarnings("unchecked")
		ArrayList<Object> edges = ((NodeMap<Object, ArrayList<Object>>) (this.dependencyMap)).getOrDefault(node, null);
		// A node with no entry in the map has no dependencies and is appended immediately.
		if (edges != null) {
			int i = 0;
			for (int edgesSize = edges.size(); i < edgesSize; i++) {
				Object edge = edges.get(i);
				visit(edge, result, visited);
			}
		}

		// Removing the node from the path before appending it lets other branches reach it later
		// without a false cycle error; result.contains then skips it.
		visited.remove(node);
		result.add(node);
	}

}
